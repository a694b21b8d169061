/*
 * Redirects a column binding onto a named child of the given node: getValue and setValue both pass
 * node.child(name) to the wrapped binding, while the name and column reported are the wrapped
 * binding's.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

class ChildColumnBinding implements ColumnTreeNodeBinding
{
    String name;
    ColumnTreeNodeBinding binding;

    public ChildColumnBinding(String name, ColumnTreeNodeBinding binding)
    {
        Debug.check(name);
        Debug.check(binding);

        this.name = name;
        this.binding = binding;
    }

    public String getColumn()
    {
        return binding.getColumn();
    }

    public String getName()
    {
        return binding.getName();
    }

    /**
     * The child name is exposed only here; getName returns the wrapped binding's name.
     */
    public String getChildName()
    {
        return name;
    }

    public Object getValue(TreeNode node)
    {
        return binding.getValue(node.child(name));
    }

    public void setValue(TreeNode node, Object value)
    {
        binding.setValue(node.child(name), value);
    }
}
