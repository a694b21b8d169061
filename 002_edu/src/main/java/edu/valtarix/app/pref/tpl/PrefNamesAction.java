/*
 * Action whose fetch returns the names of variables that start with the key, as given by
 * getVarNamesWithPrefix.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.var.IVarValueSet;

public class PrefNamesAction extends PrefAction {

	public PrefNamesAction(String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr) {
		super(outputName, setExpr, keyExpr, encodedKeyExpr);
	}

	protected Object fetch(IVarValueSet varSet, String keyName) {
		return varSet.getVarNamesWithPrefix(keyName);
	}
}
