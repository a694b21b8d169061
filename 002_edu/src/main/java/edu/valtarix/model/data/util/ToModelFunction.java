/*
 * Turns a value into a model object: an argument array contributes only its first element, a
 * non-array argument is used directly, and an empty array or null gives null.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.odb7775;
import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.data.odb7746;
import edu.valtarix.model.data.tree.odb7087;
import edu.valtarix.model.tree.TreeNode;

class ToModelFunction implements odb6850, odb7775 {

    private static final long serialVersionUID = 126555253462910484L;
    public static final ToModelFunction INSTANCE = new ToModelFunction();

    public Object invoke(Object target, Object args) {
        if (args instanceof Object[]) {
            Object[] params = (Object[]) args;
            if (params.length <= 0)
                return null;
            args = params[0];
        }
        return convert(args);
    }

    public Object convert(Object o) {
        if (o == null) {
            return null;
        } else if (o instanceof odb7746) {
            return o;
        } else {
            // Values that are not odb7746 go through TreeNode.toNode before the @model check, so a
            // value mapping to a node with a stored model gets that same model back instead of a
            // new one from odb7087.make.
            TreeNode node;
                node = TreeNode.toNode(o);
            // reuse a model already attached to the node
            Object m=node._getHiddenVar("@model");
            if (m!=null){
                return m;
            }else{
                return odb7087.make(node);
            }
        }
    }

}
