package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared RegisterTag that TplTags registers for the "c:register" tag.
 */
public class odb8269 extends RegisterTag {
	public static final RegisterTag odb1215 = INSTANCE;
}
