package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers of the table stores that move node values to and from table rows through column
 * bindings, keyed by each binding's column (as BindingUtils does for odb6962 bindings).
 */
class odb7053
{
    /**
     * The columns of the bindings in first-seen order, without duplicates.
     */
    public static List odb7054(Collection bindings)
    {
        List columns = new ArrayList(bindings.size());
        for (Iterator it = bindings.iterator(); it.hasNext();) {
            ColumnTreeNodeBinding binding = (ColumnTreeNodeBinding) it.next();
            String column = binding.getColumn();
            if (!columns.contains(column))
                columns.add(column);
        }
        return columns;
    }

    /**
     * The bound value of the node, which must not be null.
     */
    public static Object odb7056(TreeNode node, ColumnTreeNodeBinding binding)
    {
        Object value = binding.getValue(node);
        if (value == null)
            throw Exceptions.code("tree.CAN_err_null_value").param(node).param(binding);
        return value;
    }

    /**
     * Sets the node's values from a row keyed by column. Columns absent from the row leave the
     * node's value untouched.
     */
    public static void odb7059(TreeNode node, Map row, Collection bindings)
    {
        for (Iterator it = bindings.iterator(); it.hasNext();) {
            ColumnTreeNodeBinding binding = (ColumnTreeNodeBinding) it.next();
            String column = binding.getColumn();
            if (row.containsKey(column))
                binding.setValue(node, row.get(column));
        }
    }

    /**
     * The node's values keyed by column; when two bindings share a column the later one wins.
     */
    public static Map odb7060(TreeNode node, Collection bindings)
    {
        Map values = new HashMap(bindings.size());
        for (Iterator it = bindings.iterator(); it.hasNext();) {
            ColumnTreeNodeBinding binding = (ColumnTreeNodeBinding) it.next();
            values.put(binding.getColumn(), binding.getValue(node));
        }
        return values;
    }

    /**
     * Translates a change keyed by binding name into one keyed by column. A name in change that no
     * binding has throws.
     */
    public static Map odb7062(TreeNode node, Map change, Collection bindings)
    {
        Map info = new HashMap(change.size());
        int matched = 0;
        for (Iterator it = bindings.iterator(); it.hasNext();) {
            ColumnTreeNodeBinding binding = (ColumnTreeNodeBinding) it.next();
            String name = binding.getName();
            if (change.containsKey(name)) {
                info.put(binding.getColumn(), change.get(name));
                matched++;
            }
        }
        if (matched != change.size())
            throw Exceptions.code("tree.CAN_err_unknown_names").param(node).param(change);
        return info;
    }
}
