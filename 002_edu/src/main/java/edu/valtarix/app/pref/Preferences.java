/*
 * Static holder for preference variables: a global variable set and an optional defaults set, with
 * per-user views under "user/<id>". forUser is the entry point the template actions use. loadProps
 * turns a stored list, tree node or prefix group into rows, each built by extractProps from the
 * requested property names. encodeName and decodeName swap '/' and '&' so a name can be written
 * without slashes.
 */
package edu.valtarix.app.pref;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IHaveName;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.spi.MapVarValueSet;
import edu.valtarix.java.var.spi.odb1133;
import edu.valtarix.model.data.IHaveAttribute;
import edu.valtarix.model.data.util.odb2523;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.set.list.GetterList;
import edu.valtarix.user.odb4657;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Preferences implements PrefConstants {

	/**
	 * Starts as an empty map-backed set until setVars replaces it; forUser refuses to run if it is
	 * null.
	 */
	static IVarValueSet vars = new MapVarValueSet();
	/**
	 * Optional; when null, forUser returns the bare user subset with no fallback layer.
	 */
	static IVarValueSet defaultVars;
	
	public static void setVars(IVarValueSet varSet) {
		Debug.check(varSet);
		vars = varSet;
	}
	
	public static void setDefaultVars(IVarValueSet defaults) {
		defaultVars = defaults;
	}
	
	public static IVarValueSet getDefaultVars() {
		return defaultVars;
	}
	
	public static IVarValueSet getVars(){
		return vars;
	}
	
	/**
	 * Each '/' becomes '&', so "a/b" encodes to "a&b" and decodeName turns it back.
	 */
	public static String encodeName(String name) {
		if(name == null)
			return null;
		return name.replace('/', '&');
	}

	public static String decodeName(String name) {
		if(name == null)
			return null;
		return name.replace('&', '/');
	}

	public static IVarValueSet forUser(String userId){
		if(vars == null)
			throw Exceptions.code("pref.CAN_err_pref_vars_not_inited");
		Debug.check(userId);
		
		// Falls back to user "0" when the id is null, the same default PrefAction uses without a
		// user context.
		if(userId == null)
			userId = "0";
		
		// For user id "42" this selects the subset "user/42" of the global set.
		IVarValueSet userVars = vars.getSubSet(new StringBuffer("user/").append(userId).toString());
		
		if(defaultVars == null)
			return userVars;
		else
			return new odb1133(userVars, defaultVars);
	}
	
	public static IVarValueSet forUser(odb4657 user){
		return forUser(user.getUserId().toString());
	}
	
	/**
	 * Returns one row per entry, each row a list of the requested props, named by renames when
	 * given. An empty or null source is returned as is.
	 */
	public static List loadProps(IVarValueSet varSet, String keyName, List props, List renames){
		List vars;
		
		// a trailing '/' selects every var under that prefix
		if(keyName.endsWith("/")){
			vars = varSet.getVarsWithPrefix(keyName.substring(0, keyName.length() - 1));
			if(vars == null || vars.isEmpty())
				return vars;
			
			int n = vars.size();
			
			for(int i = 0; i < n; i++){
				IVarValue var = (IVarValue)vars.get(i);
				List row = extractProps(var.getName(), var.objectValue(), props, renames);
				vars.set(i, row);
			}
			
			return vars;
		}
		
		// A single var holds the rows, as a tree node whose children are the rows or as a plain
		// list; any other value yields null.
		Object o = varSet.getVar(keyName).objectValue();
		
		if(o instanceof TreeNode)
			vars = ((TreeNode)o).children();
		else if(o instanceof List)
			vars = (List)o;
		else
			vars = null;			
			
		if(vars == null || vars.isEmpty())
			return vars;
		
		int n = vars.size();
		List result = new ArrayList();
		
		for(int i = 0; i < n; i++){
			Object var = vars.get(i);
			// Named rows key by their name; others by index, so the third unnamed row gets "2".
			String rowKey = (var instanceof IHaveName) ? ((IHaveName)var).getName() : String.valueOf(i);
			List row = extractProps(rowKey, var, props, renames);
			result.add(row);
		}
		
		return result;
	}
	
	static List extractProps(String rowKey, Object var, List props, List renames){
		int n = props.size();
		
		List result = new ArrayList(n);
		
		for(int i = 0; i < n; i++){
			String prop = (String)props.get(i);
			Object value;
			
			if(ROW_KEY.equals(prop))
				value = rowKey;
			else if(var instanceof IHaveAttribute) {
				Map attributes = ((IHaveAttribute) var).getAttributes();
				// If the holder has no attribute map, the value is null.
				value = attributes == null ? attributes : attributes.get(prop);
			}
			else
				value = odb2523.getProperty(var, prop, false);
			
			result.add(value);
		}
		
		// Pairs the value list with renames if given, else with the prop names, so the row can be
		// read by name.
		result = renames == null ? new GetterList(props, result) : new GetterList(renames, result);		
		
		return result;
	}
}
