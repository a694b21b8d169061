/*
 * Rule-based navigation: dispatch looks up a rule for the current object event and returns a
 * WebEventResult for that rule's forward or redirect URL. Pull rules apply when the default view
 * is dispatched from outside the web engine path and the request names one through the $pullRule
 * parameter; push rules apply otherwise. With no matching rule, it delegates to the configured
 * default flow or builds a result itself. Rules are stored as lists keyed by rule key.
 */
package edu.valtarix.web.webflow;

import edu.valtarix.global.Debug;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEventResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebflowImpl implements Flow {
  Map pushRules = new HashMap();
  Map pullRules = new HashMap();

  Flow defaultFlow;

  public Map getPushRulesMap() {
    return pushRules;
  }

  public Map getPullRulesMap() {
    return pullRules;
  }

  public void setDefaultFlow(Flow flow) {
    this.defaultFlow = flow;
  }

  /**
   * putAll replaces any list already stored under the same key, so calling this before or after
   * setPushRules and setPullRules decides which lists remain; those setters clear the map first.
   */
  public void setBaseFlow(WebflowImpl baseFlow) {
    if (baseFlow != null) {
      pushRules.putAll(baseFlow.getPushRulesMap());
      pullRules.putAll(baseFlow.getPullRulesMap());
    }
  }

  /**
   * fromUrl stays null, so only rules without a from-pattern can match; the first rule in the list
   * whose view name equals caller wins.
   */
  NavRule findRule(Map rulesMap, WebContext wc, String caller) {
    List rules = (List) rulesMap.get(wc.getObjectEvent());
    if (rules == null) {
      return null;
    } else {
      NavRule rule = null;
      String fromUrl = null;
      for (int i = 0, n = rules.size(); i < n; i++) {
        NavRule r = (NavRule) rules.get(i);
        if (caller.equals(r.getViewName())) {
          if (r.matches(fromUrl)) {
            rule = r;
            break;
          }
        }
      }
      return rule;
    }
  }

  public void addNavRules(Map rulesMap, List rules) {
    if (rules == null)
      return;
    for (int i = 0, n = rules.size(); i < n; i++) {
      NavRule rule = (NavRule) rules.get(i);
      String ruleKey = rule.getRuleKey();
      Debug.check(ruleKey);
      List ruleList = (List) rulesMap.get(ruleKey);
      if (ruleList == null) {
        ruleList = new ArrayList();
        rulesMap.put(ruleKey, ruleList);
      }
      // Inserting at index 0 means a rule later in the argument list is checked before an earlier
      // one under the same key.
      ruleList.add(0, rule);
    }
  }

  public void setPushRules(List rules) {
    this.pushRules.clear();
    addNavRules(pushRules, rules);
  }

  public void setPullRules(List rules) {
    this.pullRules.clear();
    addNavRules(pullRules, rules);
  }

  boolean isOutsideWebEngine(WebContext wc) {
    String url = wc.getRequestURI();
    return url.indexOf("/web_engine") < 0;
  }

  public Object dispatch(WebContext wc, String method, String caller,
    Object returnValue) {
    Debug.check(wc);
    Debug.check(method);
    Debug.check(caller);

    // Example: caller "default", a URI without /web_engine and $pullRule=save searches the pull
    // rules for a view named "save". Without $pullRule, the result is null when returnValue is
    // null.
    if ((caller.equals(DEFAULT_VIEW)) && (isOutsideWebEngine(wc))) {
      String pullRule = wc.getServletRequest().getParameter("$pullRule");
      if (pullRule == null) {
        return (returnValue == null) ? null : new WebEventResult(returnValue);
      }
      NavRule rule = findRule(pullRules, wc, pullRule);
      if (rule == null) {
        return (defaultFlow != null) ? defaultFlow.dispatch(wc, method,
          caller, returnValue)
          : (returnValue == null) ? null : new WebEventResult(returnValue);
      } else {
        return new edu.valtarix.web.WebEventResult(rule.getDispatchMethod(), rule
          .buildUrl(wc), returnValue);
      }

    } else {
      NavRule rule = findRule(pushRules, wc, caller);
      if (rule == null) {
        return (defaultFlow != null) ? defaultFlow.dispatch(wc, method,
          caller, returnValue) : new WebEventResult(method, caller,
          returnValue);
      } else {
        return new edu.valtarix.web.WebEventResult(rule.getDispatchMethod(), rule
          .buildUrl(wc), returnValue);
      }
    }
  }
}
