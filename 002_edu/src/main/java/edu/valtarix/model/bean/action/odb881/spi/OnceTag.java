/*
 * Wraps the compiled body of the tag, together with its id attribute, in an odb3298. The body must
 * compile to an action; an empty result is rejected. The id is read through odb883.odb8685 before
 * the body is compiled.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb3298;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class OnceTag implements odb3273, odb3364 {
	public static final OnceTag INSTANCE = new OnceTag();
	
	public static final String[] ATTRIBUTE_NAMES = 
				new String[] { "id" };

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		String id = 
				odb883.odb8685(info, "id");
		
		odb880 action = 
				odb883.odb3304(info, context, compiler);
		// A null body is an error here, so every odb3298 built by this tag has an action.
		if(action == null){
			throw Exceptions.code("odb881.CAN_err_once_null_action")
							.param(info);
		}
		
		return new odb3298(id, action);
	}
	
	
}
