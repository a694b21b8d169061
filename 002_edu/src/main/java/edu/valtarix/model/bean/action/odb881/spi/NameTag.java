/*
 * Hands the tag's required name attribute to the compiler through odb8643 and produces no action
 * of its own.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class NameTag implements odb3273, odb3364 {
	public static final NameTag INSTANCE = new NameTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"name"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		String name = odb883.odb8681(info, "name");
		// The name is required; without it compilation stops with an error naming the node.
		if(name == null){
			throw Exceptions.code("odb881.CAN_err_nodecorator_missing_name_arg")
					.param(info);
		}
		
		compiler.odb8643(name);
		
		// Null means the tag leaves nothing in the compiled output; its only effect is the call on
		// the compiler above.
		return null;
	}

}
