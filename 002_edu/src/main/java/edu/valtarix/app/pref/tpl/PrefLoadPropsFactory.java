/*
 * Shared factory for PrefLoadPropsAction. It reads the props list and the optional renames list
 * from the node, requires props, and rejects renames whose length differs.
 */
package edu.valtarix.app.pref.tpl;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

public class PrefLoadPropsFactory extends PrefActionFactory {

	public static final PrefLoadPropsFactory INSTANCE = new PrefLoadPropsFactory();
	
	protected odb880 create(TreeNode info, String outputName, odb841 setExpr, odb841 keyExpr, odb841 encodedKeyExpr) {
		List props = info.attribute(PROPS).listValue();
		List renames = info.attribute(RENAMES).listValue();
		
		if(props == null)
			throw Exceptions.code("pref.CAN_err_pref_load_props_no_props_arg").param(info);
		
		// With 3 props and 2 renames this throws, because the renamed rows could not pair names
		// with values.
		if(renames != null && renames.size() != props.size())
			throw Exceptions.code("pref.CAN_err_pref_load_props_renames_not_match_with_props_arg").param(info);
		
		return new PrefLoadPropsAction(outputName, setExpr, keyExpr, encodedKeyExpr, props, renames);
	}
}
