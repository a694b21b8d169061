package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared VarNameTag that TplTags registers for the "c:remove" tag.
 */
public class odb8270 extends VarNameTag {
	public static final VarNameTag odb1215 = INSTANCE;
}
