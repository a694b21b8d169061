package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared PathTag that TplTags registers for the "c:path" tag.
 */
public class odb8267 extends PathTag {
	public static final PathTag odb1215 = INSTANCE;
}
