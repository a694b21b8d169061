/*
 * Action that loads rows of selected properties through Preferences.loadProps; a key ending in "/"
 * loads every var under that prefix.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.app.pref.Preferences;
import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.var.IVarValueSet;

import java.util.List;

public class PrefLoadPropsAction extends PrefAction {

	List props;
	List renames;
	
	public PrefLoadPropsAction(String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr, List props, List renames) {
		super(outputName, setExpr, keyExpr, encodedKeyExpr);
		
		Debug.check(props);
		// Renames, if given, must match props one to one, naming each column.
		Debug.check(renames == null || props.size() == renames.size());
		
		this.props = props;
		this.renames = renames;
	}

	protected Object fetch(IVarValueSet varSet, String keyName) {
		return Preferences.loadProps(varSet, keyName, props, renames);
	}
}
