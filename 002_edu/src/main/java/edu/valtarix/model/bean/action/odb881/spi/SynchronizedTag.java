/*
 * Compiles the tag's body and pairs it with the required lock expression in an odb8585. The lock
 * is checked before the body is compiled, so a tag without one fails without compiling its
 * content. An empty body is rejected as well.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8585;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class SynchronizedTag implements odb3273, odb3364 {
	public static final SynchronizedTag INSTANCE = new SynchronizedTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"lock"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		odb841 lock =
				odb883.odb6747(info, "lock");
		
		if(lock == null){
			throw Exceptions.code("odb881.CAN_err_synchronized_action_no_lock_arg")
						.param(info);
		}
		
		// The body is compiled first and then passed through odb883.getAction; only the second
		// result is tested for null.
		odb880 action =
				odb883.odb3304(info, context, compiler);
		
		action = 
				odb883.getAction(action);
		
		if(action == null){
			throw Exceptions.code("odb881.CAN_err_synchronized_no_content")
						.param(info);
		}else{
			// The lock is stored as an expression, not a value, so it is not evaluated while
			// compiling.
			return new odb8585(lock, action);
		}
	}
}
