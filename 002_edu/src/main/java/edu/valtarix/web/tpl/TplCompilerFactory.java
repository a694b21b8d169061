/*
 * Chooses the compiler per request. A "@useRawTemplate" request attribute with any non-null value
 * selects the reduced raw TplCompiler, and otherwise the full one is used.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.util.CompilerFactory;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.web.HttpServletContext;

public class TplCompilerFactory extends CompilerFactory{
	protected Compiler createCompiler(IServiceContext context)
	{
		HttpServletContext ctx=(HttpServletContext) context;
		if(ctx.getServletRequest().getAttribute("@useRawTemplate")!=null){
			return new TplCompiler(true);
		}
		return new TplCompiler();
	}
}
