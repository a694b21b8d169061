/*
 * Template action that includes a JSP. The URL comes from an expression evaluated against the
 * action's variables, and a second, optional expression controls whether request parameters are
 * inherited.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.web.HttpServletContext;

import java.util.Map;

public class IncludeJspAction implements Action{
	private static final long serialVersionUID = 1156875806612194425L;
	Expression urlExpr;
	Expression inheritExpr;
	
	public IncludeJspAction(Expression urlExpr, Expression inheritExpr){
		Debug.check(urlExpr);
		this.urlExpr = urlExpr;
		this.inheritExpr = inheritExpr;
	}
	
	/**
	 * The instance holds only the two expressions fixed at construction, so it reports itself
	 * thread safe and clone returns the same object.
	 */
	public boolean isThreadSafe(){
		return true;
	}
	
	public Object clone(){
		return this;
	}
	
	public void beanAction(ActionArgs args, IServiceContext context){
		Map vars = args.getVars();
		HttpServletContext httpContext = (HttpServletContext)context;
		String url = (String)this.urlExpr.evaluate(vars);
		// A null URL logs a traced error and includes nothing. A non-String result would already
		// have failed the cast above.
		if (url == null){
			Debug.traceErr("odb881.CAN_err_include_null_jsp_url");
			return;
		}
		
		boolean inheritParams = true;
		if (this.inheritExpr != null){
			// Parameters are inherited by default: true is used when no expression is given, and
			// true is also passed as the fallback to Coercions.toBoolean.
			inheritParams = Coercions.toBoolean(this.inheritExpr.evaluate(vars), true);
		}
		
		httpContext.include(url, null, inheritParams);
	}
}
