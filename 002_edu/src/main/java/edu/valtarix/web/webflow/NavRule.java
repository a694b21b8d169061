/*
 * Holds one navigation rule: the key it is filed under, the caller view it applies to, an optional
 * pattern on the source URL, and a forward or redirect target URL. WebflowImpl groups rules by key
 * and picks the first whose view name and pattern both match.
 */
package edu.valtarix.web.webflow;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.web.WebContext;

import java.util.regex.Pattern;

public class NavRule {
  Pattern fromPattern;
  String ruleKey;
  /**
   * Starts as the default view name, so a rule without a view name applies to callers dispatching
   * the default view.
   */
  String viewName = "default";
  String dispatchMethod;
  String url;

  /**
   * A rule with no pattern matches any source, even null. With a pattern, a null source never
   * matches, and the whole string must match, not only a part of it.
   */
  public boolean matches(String from) {
    if (fromPattern == null)
      return true;
    if (from == null)
      return false;
    return fromPattern.matcher(from).matches();
  }

  public void setFromPattern(String fromPattern) {
    this.fromPattern = Pattern.compile(fromPattern);
  }

  public void setRuleKey(String ruleKey) {
    Debug.check(ruleKey);
    this.ruleKey = ruleKey;
  }

  public String getRuleKey() {
    return this.ruleKey;
  }

  public void setDispatchMethod(String dispatchMethod) {
    Debug.check(dispatchMethod);
    // Only forward or redirect is accepted; any other value throws and leaves the field unchanged.
    if ((Flow.DISPATCH_FORWARD.equals(dispatchMethod))
      || (Flow.DISPATCH_REDIRECT.equals(dispatchMethod))) {
      this.dispatchMethod = dispatchMethod;
    } else {
      throw Exceptions.code("web.CAN_err_invalid_dispatch_method").param(
        dispatchMethod);
    }
  }

  public void setUrl(String url) {
    Debug.check(url);
    this.url = url;
  }

  public String getViewName() {
    return viewName;
  }

  public void setViewName(String viewName) {
    this.viewName = viewName;
  }

  public String getDispatchMethod() {
    return dispatchMethod;
  }

  public String getUrl() {
    return url;
  }

  public String buildUrl(WebContext context) {
    // Both branches return the stored url as set; the context is not read.
    if (url.indexOf("${") > 0) {
      // expressions in the url are not evaluated
      return url;
    } else
      return url;
  }
}
