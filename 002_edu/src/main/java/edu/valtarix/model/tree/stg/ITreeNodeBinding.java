package edu.valtarix.model.tree.stg;

import edu.valtarix.model.tree.TreeNode;

/**
 * Reads and writes one named value on a tree node; each implementation chooses where on the node
 * the value is kept.
 */
public interface ITreeNodeBinding
{
    /**
     * Gets the name of the binding.
     *
     * @return The name of the binding.
     */
    public String getName();

    /**
     * Sets the corresponding value to the node.
     *
     * @param node The node to update.
     * @param value The value to update.
     */
    public void setValue(TreeNode node, Object value);

    /**
     * Gets the value bound to the node.
     *
     * @param node The node to get the value.
     */
    public Object getValue(TreeNode node);
}
