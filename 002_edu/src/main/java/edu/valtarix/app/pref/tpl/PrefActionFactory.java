/*
 * Builds preference actions from a configuration node. It reads the output var name and the set,
 * key and encodedKey expressions, requires exactly one of key or encodedKey, then hands off to the
 * subclass's create.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.app.pref.PrefConstants;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public abstract class PrefActionFactory implements odb3273, PrefConstants{

	public odb880 odb906(TreeNode info, IServiceContext context,	odb3272 factoryCenter) {
		String outputName = odb883.odb8685(info, VAR);
		odb841 setExpr = odb883.odb6749(info, SET);
		odb841 keyExpr = odb883.odb6749(info, KEY);
		odb841 encodedKeyExpr = odb883.odb6749(info, ENCODED_KEY);
		
		// Rejects a node with no key expression and one with both, so create always gets exactly
		// one.
		if(keyExpr == null && encodedKeyExpr == null)
			throw Exceptions.code("pref.CAN_err_pref_no_key_arg").param(info);
		 
		if(keyExpr != null && encodedKeyExpr != null)
			throw Exceptions.code("pref.CAN_err_pref_not_allow_both_key_and_encodedKey_arg").param(info);
		
		return create(info, outputName, setExpr, keyExpr, encodedKeyExpr);
	}

	protected abstract odb880 create(TreeNode info, String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr);
}
