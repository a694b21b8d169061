/*
 * Loads a type from the node's attributes and registers it with the compiler under the tag's name.
 * It leaves no action in the compiled output. The name is read first, then the type is loaded.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.config.loader.util.ConfigLoadUtils;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class RegisterTag implements odb3273, odb3364 {
	public static final RegisterTag INSTANCE = new RegisterTag();
	
	public static final String[] ATTRIBUTE_NAMES = new String[] {"name","class","type"};

	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {

		String name = 
				odb883.odb8685(info, "name");
		
		// Loads the type through ConfigLoadUtils.loadType, passing null as its second argument; a
		// null result means no type could be found.
		IType type = 
				ConfigLoadUtils.loadType(info, null);
		if(type == null){
			throw Exceptions.code("odb881.CAN_err_reigster_missing_class_arg")
							.param(info);
		}
		
		// The registration happens while compiling, so only tags compiled after this one can see
		// it.
		compiler.registerType(name, type);
		
		// Null means the tag contributes nothing at run time.
		return null;
	}

}
