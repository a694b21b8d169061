package edu.valtarix.web.spi;

import edu.valtarix.web.IWebEnvironment;

import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * The web environment of a servlet request, response and output writer (or of a JSP page).
 */
public class ServletEnvironment extends ServletWebContext implements IWebEnvironment {

	public ServletEnvironment(HttpServletRequest request,
			HttpServletResponse response, Writer out) {
		super(request, response, out);
	}

	public ServletEnvironment(PageContext pageContext) {
		super(pageContext);
	}
}
