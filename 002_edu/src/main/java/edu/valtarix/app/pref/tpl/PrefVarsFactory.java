/*
 * Shared factory instance producing PrefVarsAction; the base class has already checked the key
 * arguments before create runs.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;

public class PrefVarsFactory extends PrefActionFactory {

	public static final PrefVarsFactory INSTANCE = new PrefVarsFactory();
	
	protected odb880 create(TreeNode info, String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr) {
		return new PrefVarsAction(outputName, setExpr, keyExpr, encodedKeyExpr);
	}
}
