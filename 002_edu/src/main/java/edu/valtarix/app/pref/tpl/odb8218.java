package edu.valtarix.app.pref.tpl;

/**
 * The shared PrefVarsFactory that TplTags registers for the "loadVars" preference tag.
 */
public class odb8218 extends PrefVarsFactory {
	public static final PrefVarsFactory odb1215 = INSTANCE;
}
