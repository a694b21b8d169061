package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.model.stg.spi.odb7003;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;
import edu.valtarix.model.tree.stg.odb6962;
import edu.valtarix.model.tree.stg.odb795;

/**
 * Builds the table bindings, property bindings and persisters of BindingParser from configuration
 * nodes; see TreeBindingFactory.
 */
public class odb7000 extends TreeBindingFactory
{
    /**
     * The table binding of a class node, its table name prefixed with the namespace; see
     * createTableBinding.
     */
    public static odb7003 odb7004(String namespace, TreeNode classNode)
    {
        return createTableBinding(namespace, classNode);
    }

    /**
     * The column binding of a property (or id) node; see createPropertyBinding.
     */
    public static odb6962 odb7014(TreeNode propertyNode)
    {
        ColumnTreeNodeBinding binding = createPropertyBinding(propertyNode);
        if (binding instanceof odb6962)
            return (odb6962) binding;
        return new ColumnBinding(binding);
    }

    /**
     * The persister of a class binding, storing into the tables of the group; see createStore.
     */
    public static odb795 odb7017(String group, odb7018 classBinding)
    {
        return (odb795) createStore(group, classBinding);
    }

    /**
     * Gives a column binding the odb6962 form.
     */
    static class ColumnBinding implements odb6962
    {
        ColumnTreeNodeBinding binding;

        ColumnBinding(ColumnTreeNodeBinding binding)
        {
            this.binding = binding;
        }

        public String odb6963()
        {
            return binding.getColumn();
        }

        public String getColumn()
        {
            return binding.getColumn();
        }

        public String getName()
        {
            return binding.getName();
        }

        public Object getValue(TreeNode node)
        {
            return binding.getValue(node);
        }

        public void setValue(TreeNode node, Object value)
        {
            binding.setValue(node, value);
        }

        public String toString()
        {
            return binding.toString();
        }
    }
}
