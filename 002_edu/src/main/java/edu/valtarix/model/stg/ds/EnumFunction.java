/*
 * Exposes enum loading as a static function: the first argument is coerced to a string and used as
 * the enum name, and EnumLoader loads the enum with that name. An empty or null argument array
 * yields null. EnumLoader.registerForExpr registers INSTANCE under "$enum".
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.StaticFunction;
import edu.valtarix.service.ThreadServiceContext;

class EnumFunction extends StaticFunction {
	private static final long serialVersionUID = -695949682011371163L;
	public final static EnumFunction INSTANCE = new EnumFunction();

	@Override
	public Object invoke(Object[] args) {
		if(args!=null && args.length>0){
			String entityName = Coercions.toString(args[0], null);
			// The optional second argument is the context, and it falls back to the current thread
			// context. For example, args ["status"] loads "status" with
			// ThreadServiceContext.getCurrentContext(), while args ["status", ctx] uses ctx.
			return EnumLoader.loadEnum(entityName,args.length>1?args[1]:ThreadServiceContext.getCurrentContext());
		}
		return null;
	}
	
}
