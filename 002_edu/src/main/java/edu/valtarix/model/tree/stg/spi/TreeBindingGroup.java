/*
 * Holds a group name and an ordered list of column bindings; addBinding appends, so bindings keep
 * insertion order.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;

import java.util.ArrayList;
import java.util.List;

class TreeBindingGroup
{
    String name;
    List bindings = new ArrayList(); //records all bindings
    List keyBindings = new ArrayList();
    List childBindings = new ArrayList();
    List attributeBindings = new ArrayList();

    public void setName(String name)
    {
        Debug.check(name);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void addBinding(ColumnTreeNodeBinding binding)
    {
        Debug.check(binding);

        bindings.add(binding);
    }

    public List getBindings()
    {
        // Returns the field itself, so later additions are visible to callers.
        return bindings;
    }
}
