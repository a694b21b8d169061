/*
 * Hook called by AppWebContext.afterInit after the message list is set.
 */
package edu.valtarix.web.util;

import edu.valtarix.web.WebContext;

public interface IWebInitializer {
	
	public void initialize(WebContext webContext);
}
