package edu.valtarix.model.bean.action.spi;

import java.util.List;
import java.util.Map;

/**
 * The ScopeBlockAction filter under the name that the compilers add to set up the variables of a
 * scope around an action.
 */
public class odb8553 extends ScopeBlockAction {
	private static final long serialVersionUID = 1L;

	public odb8553(Map importMap, boolean localScope, List importVars, List exportVars) {
		super(importMap, localScope, importVars, exportVars);
	}
}
