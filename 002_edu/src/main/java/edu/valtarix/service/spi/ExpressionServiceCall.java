/*
 * Evaluates a fixed odb841 expression against the call's parameter map; the context argument is
 * not used.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.service.IServiceCall;
import edu.valtarix.service.IServiceContext;

import java.util.Map;


public class ExpressionServiceCall implements IServiceCall
{
	odb841 expr;
	
	public ExpressionServiceCall(odb841 expr)
	{
		Debug.check(expr);
		this.expr = expr;
	}
	
	public Object invoke(Map params, IServiceContext context)
	{
		return expr.evaluate(params);
	}
}
