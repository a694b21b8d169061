package edu.valtarix.model.tree.stg.spi;

/**
 * Keeps the value in the node attribute named by the binding; see AttributeTreeNodeBinding.
 */
public class AttributeBinding extends AttributeTreeNodeBinding
{
    public AttributeBinding(String name)
    {
        super(name);
    }
}
