/*
 * Static helpers that read and write node values through bindings and move values between
 * bindings, column strings and row positions. PropertyBinding delegates its getValue and setValue
 * here, and those dispatch on the position string: "attribute", "child-value" or "var-value". The
 * column helpers use each binding's odb6963() string as the key that links a binding to a map key
 * or a row column. columnIndexes computes the positions that setRowValues and fillRows then use.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.odb6962;
import edu.valtarix.model.tree.stg.odb6969;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BindingUtils implements odb6969
{
public static Object getPropertyValue(TreeNode node, PropertyBinding meta)
{
  // The position picks where the binding's name is looked up: as an attribute, as a child node's
  // value, or as a hidden variable. Any other position string, such as "text", throws.
  String position = meta.getPosition();

  if (position.equals("attribute"))
    return node.getAttribute(meta.getName());
  else if (position.equals("child-value"))
    return node.child(meta.getName()).objectValue();
  else if (position.equals("var-value"))
    return node._getHiddenVar(meta.getName());

  throw Exceptions.code("tree.CAN_err_invalid_node_position")
      .param(position);
}

public static void setPropertyValue(TreeNode node, PropertyBinding meta, Object value)
{
  // Writes to the same three places that getPropertyValue reads, so a value set through a binding
  // reads back through that same binding.
  String position = meta.getPosition();

  if (position.equals("attribute"))
    node.setAttribute(meta.getName(), value);
  else if (position.equals("child-value"))
    node.child(meta.getName()).setValue(value);
  else if (position.equals("var-value"))
    node._setHiddenVar(meta.getName(), value);
  else
    throw Exceptions.code("tree.CAN_err_invalid_node_position")
        .param(position);
}

public static Object requireValue(TreeNode node, odb6962 meta)
{
  // The value is read through the binding, so it comes from whichever place its position names.
  // Null throws with both the node and the binding attached.
  Object value = meta.getValue(node);
  if (value == null)
    throw Exceptions.code("tree.CAN_err_null_value")
        .param(node)
        .param(meta);

  return value;
}

public static String requireString(TreeNode node, odb6962 meta)
{
  // The cast means a non-String value fails with ClassCastException, and an empty string is
  // rejected like a missing one.
  String value = (String) requireValue(node, meta);
  if (value == null || value.length() <= 0)
    throw Exceptions.code("tree.CAN_err_empty_string_value")
        .param(node)
        .param(meta);

  return value;
}

/**
 * Column strings are kept in first-seen order with repeats dropped. Bindings with columns a, b, a
 * give [a, b].
 */
public static List columnNames(Collection bindings)
{
  List columns = new ArrayList(bindings.size());
  for (Iterator it = bindings.iterator(); it.hasNext();) {
    odb6962 meta = (odb6962) it.next();
    String column = meta.odb6963();
    if (!columns.contains(column))
      columns.add(column);
  }

  return columns;
}

public static Map valuesOf(TreeNode node, Collection bindings)
{
  // Every binding adds an entry even when its value is null. When two bindings share a column, the
  // one iterated later overwrites the earlier.
  Map values = new HashMap(bindings.size());
  for (Iterator it = bindings.iterator(); it.hasNext();) {
    odb6962 binding = (odb6962) it.next();
    Object value = binding.getValue(node);
    values.put(binding.odb6963(), value);
  }

  return values;
}

public static String columnFor(String name, Collection bindings)
{
  Debug.check(name);

  // Returns the column of the first binding whose name matches. Only a full pass with no match
  // throws.
  for (Iterator it = bindings.iterator(); it.hasNext();) {
    odb6962 binding = (odb6962) it.next();
    String entryName = binding.getName();
    if (entryName.equals(name))
      return binding.odb6963();
  }

  throw Exceptions.code("tree.CAN_err_unknown_name")
      .param(name);
}

/**
 * Translates names in change to keys. Any name in change with no binding makes the counts differ
 * and throws: change {a,b} with a binding only for a gives 1 != 2.
 */
public static Map changedValues(TreeNode node, Map change, Collection bindings)
{
  // Names from change are replaced by the matching binding's odb6963() string, and the values are
  // carried over unchanged.
  Map info = new HashMap(change.size());
  int matched = 0;
  for (Iterator it = bindings.iterator(); it.hasNext();) {
    odb6962 binding = (odb6962) it.next();
    String name = binding.getName();
    if (change.containsKey(name)) {
      info.put(binding.odb6963(), change.get(name));
      matched++;
    }
  }

  if (matched != change.size())
    throw Exceptions.code("tree.CAN_err_unknown_names")
        .param(node)
        .param(change);

  return info;
}

public static void setValuesFromMap(TreeNode node, Map values, Collection bindings)
{
  // Only bindings whose column is a key in values are set, including keys mapped to null. Map keys
  // with no binding are ignored.
  for (Iterator it = bindings.iterator(); it.hasNext();) {
    odb6962 binding = (odb6962) it.next();
    String key = binding.odb6963();
    if (values.containsKey(key)) {
      Object value = values.get(key);
      binding.setValue(node, value);
    }
  }
}

public static void setValuesFromList(TreeNode node, List values, List bindings)
{
  // Values and bindings are paired by index, so both lists must be the same length and in the same
  // order.
  Debug.check(values.size() == bindings.size());

  int n = values.size();
  for (int i = 0; i < n; i++) {
    odb6962 binding = (odb6962) bindings.get(i);
    binding.setValue(node, values.get(i));
  }
}

public static int[] columnIndexes(List columns, List bindings)
{
  // Entry i is the position of binding i's column within columns. With columns [id, name] and
  // bindings for name then id, the result is [1, 0].
  int[] indexes = new int[bindings.size()];
  int n = bindings.size();
  for (int i = 0; i < n; i++) {
    odb6962 binding = (odb6962) bindings.get(i);
    String column = binding.odb6963();
    int index = columns.indexOf(column);
    if (index < 0)
      throw Exceptions.code("tree.CAN_err_unknown_column")
          .param(column);

    indexes[i] = index;
  }

  return indexes;
}

public static void fillRows(TreeNode pattern, List data, int[] indexes, List bindings)
{
  // Each element of data must be an Object[] row. It is replaced in place by a clone of pattern
  // filled from that row, so afterwards data holds nodes. indexes is expected from columnIndexes
  // for the same bindings.
  int n = data.size();
  for (int i = 0; i < n; i++) {
    TreeNode node = pattern.cloneNode();
    Object[] row = (Object[]) data.get(i);

    setRowValues(node, Arrays.asList(row), indexes, bindings);
    data.set(i, node);
  }
}

public static void setRowValues(TreeNode node, List row, int[] indexes, List bindings)
{
  // Binding i receives row[indexes[i]]. With indexes [1, 0] and row [7, "x"], binding 0 gets "x"
  // and binding 1 gets 7.
  int n = bindings.size();
  for (int i = 0; i < n; i++) {
    odb6962 binding = (odb6962) bindings.get(i);
    int pos = indexes[i];
    binding.setValue(node, row.get(pos));
  }
}

}
