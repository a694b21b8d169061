package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.ActionArgs;

import java.util.Collection;
import java.util.Map;

/**
 * Puts variables into the args that an action runs with; the behaviour is that of
 * ActionUtils.enterScope.
 */
public class VarsHelper {

	/**
	 * With localScope a new scope is pushed that imports importVars; vars are then stored in the
	 * current scope, and the names of exportVars not set there are declared in it as null.
	 */
	public static void fill(Map vars, boolean localScope, Collection importVars,
			ActionArgs args, Collection exportVars) {
		ActionUtils.enterScope(vars, localScope, importVars, args, exportVars);
	}
}
