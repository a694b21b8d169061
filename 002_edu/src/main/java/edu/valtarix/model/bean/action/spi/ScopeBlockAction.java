/*
 * Sets up variable scoping for a block. odb869 hands the import map, the import and export
 * variable lists and the local-scope flag to odb3310.odb3331 and returns true; odb873 pops a scope
 * level from args only when localScope is set.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb8087;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2087.odb5629;

import java.util.List;
import java.util.Map;

public class ScopeBlockAction extends odb8087 {
	private static final long serialVersionUID = 6065069800306816005L;

	List items;

	Map importMap;

	boolean localScope;

	List importVars;

	List exportVars;

	public ScopeBlockAction(Map importMap,
			boolean localScope, List importVars, List exportVars) {
		this.importMap = importMap;
		this.localScope = localScope;
		this.importVars = importVars;
		this.exportVars = exportVars;
	}

	public Object clone() {
		return this;
	}

	public boolean odb869(odb865 args,
			IServiceContext context) {
		odb3310.odb3331(importMap,
				localScope, importVars, args, exportVars);
		return true;
	}

	public void odb873(odb865 args,
			IServiceContext context) {
		// With localScope set, args must be an odb5629, or the cast fails.
		if (localScope) {
			odb5629 scopeArgs = (odb5629) args;
			scopeArgs.pop();
		}
	}

	public void odb868(odb865 args,
			IServiceContext context) {
	}
}
