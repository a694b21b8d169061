package edu.valtarix.app.pref.tpl;

/**
 * The shared PrefGetFactory that TplTags registers for the "load" preference tag.
 */
public class odb8215 extends PrefGetFactory {
	public static final PrefGetFactory odb1215 = INSTANCE;
}
