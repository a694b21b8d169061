/*
 * Declares a unit of work run with action arguments and a service context. The three constants are
 * dollar-prefixed key names for the context, the arguments and the return value.
 */
package edu.valtarix.model.bean.action;

import edu.valtarix.global.ICloneable;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.odb7775;
import edu.valtarix.service.IServiceContext;

public interface BeanAction extends IThreadSafe, ICloneable, odb7775 {
	public static final String CONTEXT_KEY="$context";
	public static final String ARGS_KEY="$args";
	public static final String RETURN_VALUE_KEY="$returnValue";

	public void beanAction(ActionArgs args, IServiceContext context); 
}
