/*
 * Compiles a throw tag into an odb8589 built from an exception expression, a class name, an error
 * code and a list of argument expressions. At least one of exception and errorCode must be given.
 * The args text is parsed at compile time.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb4537;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8589;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class ThrowTag implements odb3273, odb3364 {
	public static final ThrowTag INSTANCE = new ThrowTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"exception","class","errorCode","args"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		odb841 exception = 
				odb883.odb6747(info, "exception");
		
		String className = 
				odb883.odb8681(info, "class");
		
		String errorCode = 
				odb883.odb8681(info, "errorCode");
		
		// The stripped args text is parsed into an odb4537 by odb3295.parseExpressionList, so a
		// malformed list fails while compiling.
		odb4537 args = 
				odb3295.parseExpressionList(info.attribute("args").stripedStringValue());
		
		// class alone is not enough: a tag with only class and args is rejected here.
		if(exception == null && errorCode == null){
			throw Exceptions.code("odb881.CAN_err_throw_action_no_exception_and_errorCode_arg")
						.param(info);
		}
		
		// Any of the four parts may still be null when passed on, as long as exception or
		// errorCode is set.
		return new odb8589(exception, className, errorCode, args);
	}

}
