package edu.valtarix.web.odb3659;

import javax.servlet.ServletContext;

/**
 * The servlet config of PageRunner: a MockServletConfig of the given context and name.
 */
public class odb3678 extends MockServletConfig {

	public odb3678(ServletContext context, String servletName) {
		super(context, servletName);
	}
}
