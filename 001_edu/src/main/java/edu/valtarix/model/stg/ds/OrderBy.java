/*
 * Holds an ordered list of sort fields, each a name with an ascending flag. The list is filled
 * from a tree node and then copied into a Query, a table page viewer or an SQL order-by clause,
 * always in list order. parse adds the single orderField/defaultOrder pair first, so it becomes
 * the primary key ahead of any field children of orderBy.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.view.spi.AbstractTablePageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.search.Query.OrderBySpec;

import java.util.ArrayList;
import java.util.List;

public class OrderBy {
  /**
   * Every other method casts the elements to OrderField, so setFields must be given a list holding
   * only OrderField objects.
   */
  protected List fields = new ArrayList(3);

  public boolean isEmpty() {
    return fields.isEmpty();
  }

  /**
   * Returns null rather than an empty OrderBy when neither source yields a field, so callers must
   * check for null.
   */
  static public OrderBy parse(TreeNode x) {
    OrderBy ret = new OrderBy();
    parse(ret, x);
    if (ret.isEmpty())
      return null;
    return ret;
  }

  public static void parse(OrderBy ret, TreeNode x) {
    String field = x.child("orderField").stripedStringValue();
    String order = x.child("defaultOrder").stripedStringValue();
    // Only the exact strings "asc" or "true" mean ascending; a missing value or "ASC" gives
    // descending, since the comparison is case-sensitive.
    boolean defaultOrder = "asc".equals(order) || "true".equals(order);
    if (field != null) {
      ret.addField(field, defaultOrder);
    }
    // Without an orderBy child, parsing stops and only the orderField entry, if any, is kept.
    TreeNode cs = x.existingChild("orderBy");
    if (cs == null) {
      return;
    }
    else {
      int size = cs.getChildCount();
      for (int i = 0; i < size; i++) {
        TreeNode c = cs.child(i);
        // Any child not named field raises an error, but fields already added to ret stay there.
        if (!c.getName().equals("field"))
          throw Exceptions.code("ds.CAN_err_orderBy_child_not_field_node").param(c);
        field = c.attribute("name").stripedStringValue();
        if (field == null) {
          throw Exceptions.code("ds.CAN_err_orderBy_field_null_name").param(c);
        }
        order = c.attribute("order").stripedStringValue();
        // Same rule as the default order: for example order="desc", order="no" or no order
        // attribute all give descending.
        boolean asc = "asc".equals(order) || "true".equals(order);
        ret.addField(field, asc);
      }
    }
  }

  public List getFields() {
    return fields;
  }

  public void setFields(List fields) {
    this.fields = fields;
  }

  public void addField(String field, boolean asc) {
    fields.add(new OrderField(field, asc));
  }

  static public class OrderField {
    String field;
    boolean asc;

    public OrderField() {
    }

    public OrderField(String f, boolean asc) {
      field = f;
      this.asc = asc;
    }

    public boolean isAsc() {
      return asc;
    }

    public void setAsc(boolean asc) {
      this.asc = asc;
    }

    public String getField() {
      return field;
    }

    public void setField(String field) {
      this.field = field;
    }
  }

  public void appendTo(Query q) {
    OrderBySpec spec = q.orderby();
    int size = fields.size();
    for (int i = 0; i < size; i++) {
      OrderField f = (OrderField) fields.get(i);
      spec.field(f.getField(), f.isAsc());
    }
  }

  /**
   * Calls addOrder once per field in list order, so the viewer receives the primary key first.
   */
  public void appendToViewer(AbstractTablePageViewer v) {
    int size = fields.size();
    for (int i = 0; i < size; i++) {
      OrderField f = (OrderField) fields.get(i);
      v.addOrder(f.getField(), f.isAsc());
    }
  }

  /**
   * The same prefix is passed for every field, and the clause lists them in list order.
   */
  public SQL toSql(String prefix) {
    SqlBuilder sb = SQL.begin();
    sb.orderby();
    int size = fields.size();
    for (int i = 0; i < size; i++) {
      OrderField f = (OrderField) fields.get(i);
      sb.field(prefix, f.getField()).asc(f.isAsc());
    }
    return sb.end();
  }

  public String getFirstOrderField() {
    if (fields.isEmpty()) {
      return null;
    }
    OrderBy.OrderField of = (OrderBy.OrderField) fields.get(0);
    return of.getField();
  }

  /**
   * With no fields this reports ascending, while getFirstOrderField reports null.
   */
  public boolean getFirstOrder() {
    if (fields.isEmpty()) {
      return true;
    }
    OrderBy.OrderField of = (OrderBy.OrderField) fields.get(0);
    return of.isAsc();
  }
}
