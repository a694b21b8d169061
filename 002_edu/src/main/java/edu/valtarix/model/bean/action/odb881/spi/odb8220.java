package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared VarAction that TplTags registers for the "c:action" tag.
 */
public class odb8220 extends VarAction {
	public static final VarAction odb1215 = INSTANCE;
}
