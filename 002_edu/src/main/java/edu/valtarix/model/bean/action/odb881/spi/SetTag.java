/*
 * Compiles an assignment tag into one of two actions. With var it builds an odb8575 that sets a
 * variable. Without var it builds an odb8572 that sets a property on a target. Both take the
 * value, an optional default and the scope, and value is required in both forms.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8572;
import edu.valtarix.model.bean.action.spi.odb8575;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class SetTag implements odb3273, odb3364 {
	public static final SetTag INSTANCE = 
			new SetTag();
	public static final String[] ATTRIBUTE_NAMES =
			new String[]{"var","target","value","property","scope","default"};
	@Override
	public odb880 odb906(TreeNode info, IServiceContext context,
			odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		
		String varName = 
				odb883.odb8681(info, "var");
		
		odb841 target = 
				odb883.odb6749(info, "target");
		
		odb841 property =
				odb883.odb6749(info, "property");
		
		odb841 value =
				odb883.odb6749(info, "value");
		
		odb841 defaultValue =
				odb883.odb6749(info, "default");
		
		String scope = 
				info.attribute("scope").stripedStringValue();
		
		// value is checked before the form is chosen, so both forms need it.
		if(value == null){
			throw Exceptions.code("odb881.CAN_err_set_no_value_arg")
						.param(info);
		}
		// var takes precedence: if both var and target are given, the variable form is built and
		// target and property are ignored.
		if(varName == null){
			if(target == null){
				throw Exceptions.code("odb881.CAN_err_set_no_var_or_target_arg")
							.param(info);
			}
			// The property form needs both target and property; either one missing stops
			// compilation with its own error code.
			if(property == null){
				throw Exceptions.code("odb881.CAN_err_set_no_property_arg")
							.param(info);
			}
			
			// default and scope may be null here; they are passed through unchanged.
			return new odb8572(target, property, value, defaultValue, scope);
		}else{
			return new odb8575(varName, value, defaultValue, scope);
		}
	}

}
