package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared SetTag that TplTags registers for the "c:set" tag.
 */
public class odb8272 extends SetTag {
	public static final SetTag odb1215 = INSTANCE;
}
