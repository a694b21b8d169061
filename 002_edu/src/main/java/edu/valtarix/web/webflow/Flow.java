/*
 * Navigation contract: dispatch turns a handled web event into a result, using these shared view
 * and dispatch-method names.
 */
package edu.valtarix.web.webflow;

import edu.valtarix.web.WebContext;

public interface Flow extends odb2528 {
  public static final String DEFAULT_VIEW = "default";
  public static final String DISPATCH_FORWARD = "forward";
  public static final String DISPATCH_REDIRECT = "redirect";

  Object dispatch(WebContext context, String method, String view,
    Object returnValue);
}
