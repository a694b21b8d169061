/*
 * Decorates a column binding with a ValueTransformer: getValue decodes what the inner binding
 * reads, setValue encodes before the inner binding writes, and name and column pass through
 * unchanged.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ColumnTreeNodeBinding;
import edu.valtarix.model.tree.stg.ValueTransformer;

public class TransformingBinding implements ColumnTreeNodeBinding
{
    ColumnTreeNodeBinding binding;
    ValueTransformer transformer;

    public TransformingBinding(ColumnTreeNodeBinding binding, ValueTransformer transformer)
    {
        Debug.check(binding);
        Debug.check(transformer);

        this.binding = binding;
        this.transformer = transformer;
    }

    public String getName()
    {
        return binding.getName();
    }

    public String getColumn()
    {
        return binding.getColumn();
    }

    public Object getValue(TreeNode node)
    {
        return transformer.decode(binding.getValue(node));
    }

    public void setValue(TreeNode node, Object value)
    {
        // Encoding happens before the write, so the node holds the encoded form and a later
        // getValue returns the decoded form of it.
        binding.setValue(node, transformer.encode(value));
    }
}
