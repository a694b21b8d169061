/*
 * Pairs a property binding, built by the odb7086 superclass from a name and a position, with the
 * storage column its value maps to.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

class PropertyColumnBinding extends odb7086 implements ColumnTreeNodeBinding
{
    String column;

    public PropertyColumnBinding(String name, String position, String column)
    {
        // TreeBindingFactory passes only child-value, attribute or var-value as position; the
        // superclass keeps name and position, which toString reads.
        super(name, position);
        Debug.check(column);

        this.column = column;
    }

    public String getColumn()
    {
        return column;
    }

    public String toString()
    {
        return new StringBuffer()
            .append("property-column-odb801[name=")
            .append(name)
            .append(",position=")
            .append(position)
            .append(",column=")
            .append(column)
            .append("]")
            .toString();
    }
}
