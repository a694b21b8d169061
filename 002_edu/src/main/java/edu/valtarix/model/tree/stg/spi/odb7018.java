package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.model.stg.spi.odb7003;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

/**
 * The binding of one class of nodes, as BindingParser builds it: its table, its id binding, its
 * property bindings and its components; see TreeBindingBuilder.
 */
public class odb7018 extends TreeBindingBuilder
{
    /** See setTable. */
    public void odb7038(odb7003 table)
    {
        setTable(table);
    }

    /** See setIdBinding; must come before any other binding. */
    public void odb7039(ColumnTreeNodeBinding idBinding)
    {
        setIdBinding(idBinding);
    }

    /** See addBinding. */
    public void odb7035(ColumnTreeNodeBinding binding)
    {
        addBinding(binding);
    }

    /** See addGroup: the component's bindings are kept in the child named after it. */
    public void odb7040(odb7018 component)
    {
        addGroup(component);
    }
}
