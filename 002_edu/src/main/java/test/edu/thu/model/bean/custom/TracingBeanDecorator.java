/*
 * Decorator that ignores the template model, the context and vars, and only calls Debug.traceErr.
 */
package test.edu.thu.model.bean.custom;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.custom.CustomBeanDecorator;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class TracingBeanDecorator extends CustomBeanDecorator
{


	public void doDecorate(TreeNode tplModel, IServiceContext requestContext, Map vars)
	{
		Debug.traceErr("in custom decorator");
	}
}
