package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.model.tree.stg.ITreeNodeColumnBinding;

/**
 * Keeps the value of a table column in a node attribute; see ColumnAttributeTreeNodeBinding.
 */
public class AttributeColumnBinding extends ColumnAttributeTreeNodeBinding implements ITreeNodeColumnBinding
{
    public AttributeColumnBinding(String name, String column)
    {
        super(name, column);
    }
}
