/*
 * Holds one query request: a quick-query string, an optional condition tree and a query id. The
 * condition root's name is treated as the combining operator. Its children are items found by
 * their name attribute, each carrying a value attribute.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.tree.TreeNode;

public class QueryHolder implements DsConstants {
  static final String OP_AND = "and";
  static final String OP_OR = "or";

  String quickQuery;
  /**
   * May be null; every lookup below then answers null, or "and" for the operator.
   */
  TreeNode condition;
  String queryId;

  public QueryHolder() {
  }

  public String getQueryId() {
    return queryId;
  }

  public void setQueryId(String viewId) {
    this.queryId = viewId;
  }

  public TreeNode getCondition() {
    return condition;
  }

  public void setCondition(TreeNode condition) {
    this.condition = condition;
  }

  public String getQuickQuery() {
    return quickQuery;
  }

  public void setQuickQuery(String quickQuery) {
    this.quickQuery = quickQuery;
  }

  /**
   * 返回name属性匹配的条件节点，不存在时返回空
   * @param name String
   * @return TreeNode
   */
  public TreeNode getConditionItem(String name) {
    if (condition == null) {
      return null;
    }
    return condition.childWithAttr("name", name);
  }

  /**
   * The root name is returned without checking, so it may be something other than "and" or "or".
   */
  public String getConditionOp() {
    if (condition == null) {
      return OP_AND;
    }
    return condition.getName();
  }

  public Object getConditionValue(String name) {
    TreeNode item = getConditionItem(name);
    if (item == null) {
      return null;
    }
    return item.getAttribute("value");
  }

  /**
   * Strips at most one % from each end: "%abc%" becomes "abc", "%%x" becomes "%x", and "%" becomes
   * "".
   */
  public String getLikeValue(String name) {
    TreeNode item = getConditionItem(name);
    if (item == null) {
      return null;
    }
    String v = item.attribute("value").stringValue();
    if (v == null) {
      return null;
    }
    else {
      if (v.startsWith("%")) {
        v = v.substring(1);
      }
      if (v.endsWith("%")) {
        v = v.substring(0, v.length() - 1);
      }
    }
    return v;
  }

  /**
   * A condition root with no children does not count as an advanced query.
   */
  public boolean isAdvancedQuery() {
    if (condition != null &&
        condition.hasChild()) {
      return true;
    }
    return false;
  }
}
