/*
 * Fallback flow: the default view yields null, and any other view is wrapped with its method and
 * return value into a WebEventResult.
 */
package edu.valtarix.web.webflow;

import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEventResult;

public class DefaultFlow implements Flow {
  public static final DefaultFlow INSTANCE = new DefaultFlow();

  public Object dispatch(WebContext context, String method, String view,
    Object returnValue) {
    if(DEFAULT_VIEW.equals(view))
      return null;
    return new WebEventResult(method, view, returnValue);
  }
}
