/*
 * Adds a storage column to an attribute binding, so the node attribute given by name is stored in
 * and loaded from that column.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

public class ColumnAttributeTreeNodeBinding extends AttributeTreeNodeBinding implements ColumnTreeNodeBinding
{
    String column;

    public ColumnAttributeTreeNodeBinding(String name, String column)
    {
        super(name);
        Debug.check(column);

        this.column = column;
    }

    public String getColumn()
    {
        return column;
    }

    public String toString()
    {
        // Lists both name and column, unlike the plain attribute binding's text.
        return new StringBuffer()
            .append("attribute-column-odb801[name=")
            .append(name)
            .append(",column=")
            .append(column)
            .append("]")
            .toString();
    }
}
