package edu.valtarix.app.pref.tpl;

/**
 * The shared PrefNamesFactory that TplTags registers for the "loadKeys" preference tag.
 */
public class odb8216 extends PrefNamesFactory {
	public static final PrefNamesFactory odb1215 = INSTANCE;
}
