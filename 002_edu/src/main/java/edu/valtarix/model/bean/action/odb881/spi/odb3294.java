package edu.valtarix.model.bean.action.odb881.spi;

/**
 * The shared ScriptAction that TplTags registers for the "c:script" tag.
 */
public class odb3294 extends ScriptAction {
	public static final ScriptAction odb1215 = INSTANCE;
}
