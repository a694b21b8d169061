/*
 * Keeps a list of QueryItem parsed from the children of one tree node. The node stays in step with
 * the list when items are removed, saved or cleared. After each parse the list is sorted by id.
 * useEL decides whether items compile condition templates and whether buildQuery runs them or
 * returns the stored Query unchanged. Only fromTreeNode sets node and queries.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.SystemServiceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据实体的查询的元数据构造器
 *
 */

public class QueryMeta implements IXObject, DsConstants {
  boolean useEL;
  /**
   * Rebuilt from node by parseItems, so node is the source the list is derived from.
   */
  transient List queries;
  TreeNode node;

  public QueryMeta() {
  }

  public List getQueryList() {
    return queries;
  }

  public boolean isEmpty() {
    if (queries == null || queries.isEmpty()) {
      return true;
    }
    return false;
  }

  public TreeNode toNode() {
    return node;
  }

  /**
   * Linear scan returning the first id match in sorted order; queries must be non-null.
   */
  public QueryItem getQuery(String id) {
    int size = queries.size();
    for (int i = 0; i < size; i++) {
      QueryItem item = (QueryItem) queries.get(i);
      if (item.getId().equals(id)) {
        return item;
      }
    }
    return null;
  }

  public boolean containsQuery(String id) {
    if (getQuery(id) == null) {
      return false;
    }
    return true;
  }

  public void removeQuery(String id) {
    queries.remove(getQuery(id));
    node.removeChild(node.childWithAttr("id", id));
  }

  /**
   * Removing before appending keeps a single node per id. Reparsing then rebuilds and re-sorts the
   * list from node and recompiles every template.
   */
  public void saveOrUpdate(QueryItem item) {
    this.removeQuery(item.getId());
    node.appendChild(item.toNode());
    parseItems();
  }

  public void clear() {
    queries.clear();
    node.clearChildren();
  }

  void parseItems() {
    queries = parseQueryItems(node, useEL);
    Collections.sort(queries);
  }

  /**
   * 构造指定id的查询；不使用EL时直接返回原始查询
   * @param queryId String
   * @param args Map :其中$context为服务上下文
   * @return Query
   */
  public Query buildQuery(String queryId, Map args) {
    QueryItem q = getQuery(queryId);
    if (q == null) {
      return null;
    }
    // Without EL the item's own Query is returned, not a copy, so changes by the caller alter the
    // stored query.
    if (!useEL) {
      return q.getQuery();
    }
    if (args == null) {
      args = new HashMap();
    }
    // The service context travels in args under "$context"; without one, the system context is
    // used.
    IServiceContext context = (IServiceContext) args.get(
        "$context");
    if (context == null) {
      context = SystemServiceContext.getInstance();
    }
    return q.buildQuery(args, context);
  }

  /**
   * Also supplies thisObj to the templates; a null context still falls back to the system context.
   */
  public Query buildQuery(String queryId, Object thisObj,
                          IServiceContext context) {
    Map args = new HashMap(2);
    args.put("thisObj", thisObj);
    args.put("$context", context);
    return buildQuery(queryId, args);
  }

  static public QueryMeta fromTreeNode(TreeNode node, boolean useEL) {
    if (node == null) {
      return null;
    }
    QueryMeta meta = new QueryMeta();
    meta.node = node;
    meta.useEL = useEL;
    meta.parseItems();
    return meta;
  }

  static List parseQueryItems(TreeNode node, boolean useEL) {
    int size = node.getChildCount();
    List queries = new ArrayList(size);
    for (int i = 0; i < size; i++) {
      // Every child must describe a query with an id; QueryItem.fromTreeNode throws for one
      // without.
      TreeNode x = node.child(i);
      QueryItem item = QueryItem.fromTreeNode(x, useEL);
      if (item.getId() == null) {
        throw Exceptions.code("ds.CAN_err_query_item_no_id").
            param(node);
      }
      queries.add(item);
    }
    return queries;
  }
}
