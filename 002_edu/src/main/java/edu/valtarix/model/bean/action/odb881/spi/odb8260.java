package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared FirstComparisonTag that TplTags registers for the "l:lt" tag.
 */
public class odb8260 extends FirstComparisonTag {
	public static final FirstComparisonTag odb1215 = INSTANCE;
}
