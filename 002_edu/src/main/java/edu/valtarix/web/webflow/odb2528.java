package edu.valtarix.web.webflow;

import edu.valtarix.web.WebContext;

/**
 * The web flow of a web context: decides what a finished action leads to (forward or redirect to
 * a view).
 */
public interface odb2528 {
  Object dispatch(WebContext context, String method, String view,
    Object returnValue);
}
