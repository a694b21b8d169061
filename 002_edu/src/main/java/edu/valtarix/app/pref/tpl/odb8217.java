package edu.valtarix.app.pref.tpl;

/**
 * The shared PrefLoadPropsFactory that TplTags registers for the "loadProps" preference tag.
 */
public class odb8217 extends PrefLoadPropsFactory {
	public static final PrefLoadPropsFactory odb1215 = INSTANCE;
}
