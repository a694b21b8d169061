package edu.valtarix.model.tree.stg;

import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

/**
 * The interface specify the behaviors of objects loading or saving nodes to an external table.
 * 
 */

public interface TreeNodeStore
{
    /**
     * Loads the node from a storage device.
     * @param node Contains the id value and children with the loaded attributes.
     */
    void load(TreeNode node);
    
    /**
     * Adds the node to a storage device.
     * @param node The node to add.
     * @param tx transaction information.
     */
    void add(TreeNode node, Object tx); 
    
    /**
     * Updates the node in a storage device.
     * @param node The node to update.
     * @param change Contains all the attributes and children being changed.
     * @param tx Transaction information.
     */
    void update(TreeNode node, Map change, Object tx);
    
    /**
     * Removes the node from a storage device.
     * @param node The node to remove.
     * @param tx Transaction information.
     */
    void remove(TreeNode node, Object tx);
}
