/*
 * Builds a predicate from the tag's single child element and binds it to the name in var through
 * an odb8566. The child is turned into an odb6131 by odb8696.odb8569, then wrapped in an odb4254
 * before being bound. Any child count other than one is rejected.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb6721.core.composite.odb4254;
import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8566;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class VarTag implements odb3273, odb3364 {

	public static final VarTag INSTANCE = new VarTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"var"};
	
	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		String varName = odb883.odb8681(info, "var");
		
		int childCount = info.getChildCount();
		// Exactly one child is allowed: a tag with zero or two children fails here before anything
		// is compiled.
		if(childCount != 1){
			throw Exceptions.code("odb881.CAN_err_not_tag_must_have_one_child")
						.param(info);
		}
		odb6131 compoent =
				odb8696.odb8569(info.child(0), context, compiler);
		// The binding holds the odb4254 wrapper, not the child's own odb6131.
		compoent = new odb4254(compoent);
		return new odb8566(varName, compoent);
	}

}
