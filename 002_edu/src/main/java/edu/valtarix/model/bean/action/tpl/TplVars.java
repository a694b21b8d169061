/*
 * Holds a map of template variables: a fresh HashMap by default, or a supplied map stored as is
 * without copying.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.spi.odb8212;

import java.util.HashMap;
import java.util.Map;

public class TplVars extends odb8212 {

	Map vars;

	public TplVars() {
		this.vars = new HashMap();
	}

	public TplVars(Map vars) {
		Debug.check(vars);

		this.vars = vars;
	}

	public Map getVars() {
		return vars;
	}
}
