/*
 * Custom type whose single static instance chooses a template compiler for each request. The
 * request attribute named by USE_RAW_TEMPLATE_ATTR selects the raw compiler.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.tpl.ActionCompiler;
import edu.valtarix.model.bean.custom.CustomBACType;
import edu.valtarix.web.HttpServletContext;

public class WebBACType extends CustomBACType {

	private static final long serialVersionUID = -3918998511365041823L;

	public static WebBACType instance;

	static {
		// The constructor declares ClassNotFoundException, which a static initializer cannot throw
		// as a checked exception. sneakyThrow lets it propagate unchanged.
		try {
			instance = new WebBACType();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public WebBACType() throws ClassNotFoundException {
		setAlwaysCreate(true);
	}

	public ActionCompiler createCompiler(Object context) {
		ActionCompiler compiler = null;
		if (context instanceof HttpServletContext) {
			HttpServletContext httpContext = (HttpServletContext) context;
			// Only the attribute's presence matters: any non-null value selects
			// TemplateCompiler(true). Contexts that are not HTTP always get the default compiler.
			if (httpContext.getServletRequest().getAttribute(
					WebTagNames.USE_RAW_TEMPLATE_ATTR) != null) {
				compiler = new TemplateCompiler(true);
			}
		}

		if (compiler == null) {
			compiler = new TemplateCompiler();
		}

		return compiler;
	}

	// rethrows any throwable, checked ones included, without wrapping it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
