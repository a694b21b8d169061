/*
 * Contract for rendering a template, with optional xslt, arguments and cache use, or for
 * validating it.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.web.WebContext;

import java.util.Map;

public interface TemplateRenderer {
	void render(String src, String xslt, Map args, WebContext context, boolean useCache);
		
	void checkValid(String src, String xslt, Map args, WebContext context);
}
