package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared VarTag that TplTags registers for the "l:not" tag.
 */
public class odb8263 extends VarTag {
	public static final VarTag odb1215 = INSTANCE;
}
