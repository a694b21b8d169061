/*
 * Declares the changes that can be made to a layered tree. Nodes are addressed either by layer
 * code or by node id, and every call takes a caller-supplied context object.
 */
package edu.valtarix.db.tree;

import edu.valtarix.model.tree.TreeNode;

import java.util.Map;

public interface ILayerTreeUpdator {
	
	void clear(Object context);
	
    void remove(LayerCode layer, Object context);
    
    void removeById(String nodeId, Object context);
    
    /**
     * The destination comes first and the source second.
     */
    void move(LayerCode dest, LayerCode src, Object context);

    String add(Map nodeInfo, Object context);
    
    void update(LayerCode layer, Map nodeInfo, Object context);
    
    void updateById(String nodeId, Map nodeInfo, Object context);
    
    void addTree(TreeNode tree, Object context);

}
