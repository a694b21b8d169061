/*
 * Custom action that only traces a message. Its clone returns the same instance instead of a copy.
 */
package test.edu.thu.model.bean.custom;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.custom.CustomBeanAction;
import edu.valtarix.service.IServiceContext;

import java.io.Writer;
import java.util.Map;

public class TraceBeanAction extends CustomBeanAction
{

	public void doAction(Map vars, Writer response, IServiceContext requestContext)
	{
		Debug.trace("in bean action");
	}

	public Object clone()
	{
		return this;
	}
}
