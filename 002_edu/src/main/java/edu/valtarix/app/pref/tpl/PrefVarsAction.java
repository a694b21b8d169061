/*
 * Action whose fetch returns the variables that start with the key, as given by getVarsWithPrefix.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.var.IVarValueSet;

public class PrefVarsAction extends PrefAction {

	public PrefVarsAction(String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr) {
		super(outputName, setExpr, keyExpr, encodedKeyExpr);
	}

	protected Object fetch(IVarValueSet varSet, String keyName) {
		return varSet.getVarsWithPrefix(keyName);
	}
}
