package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared ThrowTag that TplTags registers for the "c:throw" tag.
 */
public class odb8274 extends ThrowTag {
	public static final ThrowTag odb1215 = INSTANCE;
}
