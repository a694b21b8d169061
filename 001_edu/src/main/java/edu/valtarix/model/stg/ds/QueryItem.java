/*
 * Describes one saved query: an id, a display name, a description, a base Query and an optional
 * compiled condition template. Building a query works on query.copy() and replaces the copy's
 * condition. If a template was compiled, the condition comes from running it with the arguments.
 * Otherwise expressions inside the copied condition node are evaluated. Items are read from tree
 * nodes, written back with toNode and sorted by id.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.stg.ds.util.QueryHelper;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个独立的query项
 *
 */

public class QueryItem implements Comparable, DsConstants {

  String id;
  String showName;
  String description;
  Query query;
  /**
   * Set only by parseCondition or setWhere; while null, the build methods fall back to
   * TplC.evaluateNodeExpr on the stored condition.
   */
  Object condTpl;

  public QueryItem() {
  }

  public QueryItem(String id, String showName, String description,
                   Query query) {
    this.id = id;
    this.showName = showName;
    this.description = description;
    this.query = query;
  }

  public Object getCondTpl() {
    return condTpl;
  }

  public void setCondTpl(Object condTpl) {
    this.condTpl = condTpl;
  }

  /**
   * The entity name is stored as the query type, so query must already be set.
   */
  public String getEntityName() {
    return query.getQueryType();
  }

  public void setEntityName(String entityName) {
    this.query.queryType(entityName);
  }

  public String getShowName() {
    return showName;
  }

  public TreeNode buildCondition(Map args, IServiceContext context) {
    return new TplC().runForNode(condTpl, args, context);
  }

  /**
   * Choosing the template path or the expression path depends only on whether condTpl is null.
   */
  public Query buildQuery(Map args, IServiceContext context) {
    Query q = query.copy();
    if (condTpl != null) {
      q.setCondition(buildCondition(args, context));
    }
    else {
      q.setCondition(TplC.evaluateNodeExpr(q.getCondition(), args));
    }
    return q;
  }

  /**
   * If QueryHelper gives no node, a bare "query" node carries just these attributes. The id,
   * showName and description attributes overwrite any of the same name.
   */
  public TreeNode toNode() {
    TreeNode node = QueryHelper.toTreeNode(query);
    if (node == null) {
      node = TreeNode.make("query");
    }
    node.setAttribute("id", id);
    node.setAttribute("showName", showName);
    node.setAttribute("description", description);
    return node;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Query getQuery() {
    return query;
  }

  public void setQuery(Query query) {
    this.query = query;
  }

  public void setFields(List fields) {
    if (this.query == null) {
      query = new Query();
    }
    query.setFields(fields);
  }

  public List getFields() {
    if (query == null) {
      return null;
    }
    return query.getFields();
  }

  /**
   * A clone renamed to where takes the place of the existing where child, or that child is cleared
   * for null. The whole condition is then recompiled in node mode, so later builds use the
   * template.
   */
  public void setWhere(TreeNode where) {
    if (this.query == null) {
      query = new Query();
    }
    TreeNode n = this.query.getCondition().child("where");
    if (where == null) {
      n.clear();
    }
    else {
      where = where.cloneNode();
      where.setName("where");
      n.parent().replaceChild(n, where);
    }
    TplC cp = new TplC();
    cp.setNodeMode(true);
    condTpl = cp.compileNode(query.getCondition(),
                             SystemServiceContext.getInstance());
  }

  /**
   * Works like buildQuery with an argument map holding only "value", run under the system service
   * context.
   */
  public Query buildQueryForValue(Object value) {
    Query ret = query.copy();
    Map args = new HashMap(2);
    args.put("value", value);
    if (condTpl != null) {
      ret.setCondition(new TplC().runForNode(condTpl, args,
          SystemServiceContext.getInstance()));
    }
    else {
      ret.setCondition(TplC.evaluateNodeExpr(ret.getCondition(), args));
    }
    return ret;
  }

  /**
   * Orders by id string, so this item's id must be non-null; a null argument sorts this item after
   * it.
   */
  public int compareTo(Object o1) {
    QueryItem item = (QueryItem) o1;
    if (item == null) {
      return 1;
    }
    return this.id.compareTo(item.getId());
  }

  public void parseCondition() {
    TplC cp = new TplC();
    cp.setNodeMode(true);
    condTpl = cp.compileNode(query.getCondition(),
                             SystemServiceContext.getInstance());
  }

  /**
   * The id attribute is required and showName defaults to it. Only with useEL is the condition
   * compiled; otherwise condTpl stays null.
   */
  public static QueryItem fromTreeNode(TreeNode node, boolean useEL) {
    if (node == null) {
      return null;
    }
    String id = node.attribute("id").stripedStringValue();
    String showName = node.attribute("showName").stripedStringValue(id);
    if (id == null) {
      throw Exceptions.code("ds.CAN_err_query_no_id_arg").
          param(node);
    }
    String desc = node.attribute("description").stripedStringValue();
    Query q = QueryHelper.fromTreeNode(node);
    QueryItem item = new QueryItem(id, showName, desc, q);
    if (useEL) {
      item.parseCondition();
    }
    return item;
  }

  /**
   * The quick-query node itself becomes the where clause. The item starts with no Query, so
   * setWhere creates one. No id check is made here.
   */
  public static QueryItem parseQuickQuery(TreeNode x) {
    if (x == null) {
      return null;
    }
    String id = x.attribute("id").stripedStringValue();
    String desc = x.attribute("description").stripedStringValue();
    QueryItem item = new QueryItem(id, null, desc, null);
    item.setWhere(x);
    return item;
  }
}
