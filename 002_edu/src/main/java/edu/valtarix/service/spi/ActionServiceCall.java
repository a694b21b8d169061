/*
 * Runs a bean action as a service call. The argument map is wrapped and exposed to the action as
 * "$args" and "$context", and the result is whatever the action stored in that wrapper.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.spi.odb886;
import edu.valtarix.service.IServiceCall;
import edu.valtarix.service.IServiceContext;

import java.util.Map;


public class ActionServiceCall implements IServiceCall
{
	odb880 action;
	
	public ActionServiceCall(odb880 action)
	{
		Debug.check(action);
		this.action = action;
	}
	
	public Object invoke(Map args, IServiceContext context)
	{
		odb886 beanArgs = new odb886(args);
		beanArgs.setArg("$args", beanArgs);
		beanArgs.setArg("$context", context);
		action.beanAction(beanArgs, context);
		
		return beanArgs.getResult();
	}
}
