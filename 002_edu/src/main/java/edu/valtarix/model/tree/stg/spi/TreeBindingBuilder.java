/*
 * Collects the table definition, the id binding and all column bindings for one store; addGroup
 * flattens another group's bindings into this list, wrapping each in a ChildColumnBinding so it
 * targets the group's named child.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.spi.odb7003;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

import java.util.List;

class TreeBindingBuilder extends TreeBindingGroup
{
    odb7003 table;
    ColumnTreeNodeBinding idBinding;

    public void setTable(odb7003 table)
    {
        Debug.check(table);

        this.table = table;
    }

    public void setIdBinding(ColumnTreeNodeBinding idBinding)
    {
        Debug.check(idBinding);
        // The id binding is meant to be the first entry, so it is set before any other binding is
        // added.
        Debug.check(bindings.size() == 0);

        this.idBinding = idBinding;
        addBinding(idBinding);
    }

    public ColumnTreeNodeBinding getIdBinding()
    {
        return idBinding;
    }

    public odb7003 getTable()
    {
        return table;
    }

    public void addGroup(TreeBindingGroup group)
    {
        String groupName = group.getName();
        List groupBindings = group.getBindings();
        int n = groupBindings.size();

        for(int i=0; i<n; ++i)
        {
            ColumnTreeNodeBinding binding = (ColumnTreeNodeBinding)groupBindings.get(i);
            addBinding(new ChildColumnBinding(groupName, binding));
        }
    }
}
