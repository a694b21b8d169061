/*
 * Pushes a scope when created with mode 1 and pops it in pop only in that mode; any other mode
 * makes both steps no-ops.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.set.odb2087.VarScopes;

import java.util.Map;

class ScopeGuard {
	int mode;

	VarScopes scopes;

	Map values;

	public ScopeGuard(VarScopes scopes, Map vars, int mode) {
		this.scopes = scopes;
		this.mode = mode;
		if (mode == 1)
			scopes.push();
	}

	public void pop() {
		if (this.mode == 1)
			this.scopes.pop();
	}
}
