/*
 * Action whose fetch returns the object value of the single variable named by the key.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.var.IVarValueSet;

public class PrefGetAction extends PrefAction {

	public PrefGetAction(String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr) {
		super(outputName, setExpr, keyExpr, encodedKeyExpr);
	}

	protected Object fetch(IVarValueSet varSet, String keyName) {
		return varSet.getVar(keyName).objectValue();
	}
}
