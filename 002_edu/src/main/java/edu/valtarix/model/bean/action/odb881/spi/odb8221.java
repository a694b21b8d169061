package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared AndAction that TplTags registers for the "l:and" tag.
 */
public class odb8221 extends AndAction {
	public static final AndAction odb1215 = INSTANCE;
}
