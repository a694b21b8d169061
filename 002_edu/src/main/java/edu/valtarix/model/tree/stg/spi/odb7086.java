package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.model.tree.stg.odb6962;

/**
 * A property binding (a name at a position of the node) whose value comes from a table column;
 * subclasses give the column.
 */
public abstract class odb7086 extends PropertyBinding implements odb6962
{
    public odb7086(String name, String position)
    {
        super(name, position);
    }

    public String odb6963()
    {
        return getColumn();
    }
}
