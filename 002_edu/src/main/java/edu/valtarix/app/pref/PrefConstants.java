/*
 * Shared names for the preference code. var, set, key, encodedKey, props and renames are
 * attributes read from an action's configuration node.
 */
package edu.valtarix.app.pref;

public interface PrefConstants {

	public static final String DS = "ds";
	public static final String QUERY = "query";
	public static final String PREF = "pref";
	public static final String USER = "user";
	public static final String VAR = "var";
	public static final String SET = "set";
	public static final String KEY = "key";
	public static final String ENCODED_KEY = "encodedKey";
	/**
	 * Pseudo-property that extractProps answers with the row's own key instead of reading it from
	 * the value.
	 */
	public static final String ROW_KEY = "@rowKey";
	
	public static final String LOAD = "load";
	
	public static final String LOAD_KEYS = "loadKeys";
	
	public static final String LOAD_VARS = "loadVars";
	
	public static final String LOAD_PROPS = "loadProps";
	public static final String PROPS = "props";
	public static final String RENAMES = "renames";
}
