/*
 * Rewrites tree nodes by name. A registered node name is renamed and given a class attribute
 * holding the registered type's name. It also gets a tag attribute unless it already has one.
 * Unregistered nodes pass through unchanged.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.tree.TreeNode;

import java.util.HashMap;
import java.util.Map;

public class TagTransformer implements ITransformer, ProcessorMarker {

    Map mappings = new HashMap();

    public void register(String fromName, String toName, Class type, String tag) {
        Debug.check(type);
        // A later register call for the same fromName replaces the earlier mapping.
        mappings.put(fromName, new Object[] { toName, type.getName(), tag });
    }

    public Object transform(Object o) {
        TreeNode node = (TreeNode) o;

        String name = node.getName();

        Object[] item = (Object[]) mappings.get(name);
        if (item == null)
            return node;
        node.setName(item[0].toString());
        node.setAttribute("class", item[1]);
        if (node.getAttribute("tag") == null)
            node.setAttribute("tag", item[2]);

        return node;
    }

}
