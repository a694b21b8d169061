/*
 * Exposes a tree node as a config getter: each variable is the value of the child named by the
 * key, wrapped in a variant. It gives no variable list, returns the node itself as its tree form,
 * and saves by delegating to the node.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigGetter;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

import java.io.Serializable;
import java.util.Collection;

public class TreeNodeConfig implements IConfigGetter, IXObject, Serializable {

    TreeNode node;

    public TreeNodeConfig(TreeNode node) {
        Debug.check(node);
        this.node = node;
    }

    public TreeNode toNode() {
        return node;
    }
    
    public boolean save() {
    	return node.save();
    }

    public Collection getVarsInfo() {
        return null;
    }

    public IVariant getVar(String key) {
        return Variant.valueOf(node.child(key).objectValue());
    }

}
