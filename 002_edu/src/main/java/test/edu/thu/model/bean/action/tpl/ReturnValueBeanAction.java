/*
 * Custom action that traces, then stores "odb863" in vars under "$returnValue".
 */
package test.edu.thu.model.bean.action.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.custom.CustomBeanAction;
import edu.valtarix.service.IServiceContext;

import java.io.Writer;
import java.util.Map;

public class ReturnValueBeanAction extends CustomBeanAction
{

	public void doAction(Map vars, Writer response, IServiceContext requestContext)
	{
		Debug.trace("in bean action");
		vars.put("$returnValue","odb863");
	}

	public Object clone()
	{
		// Returns the same instance, so no per-call copy exists.
		return this;
	}
}
