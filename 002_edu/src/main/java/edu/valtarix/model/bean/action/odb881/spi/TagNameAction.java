/*
 * Renames a node from its tpl:tag attribute: odb8085 removes the attribute and sets the node name,
 * so <c:div tpl:tag="span"> becomes a span node. A node without the attribute is left as is, and
 * both methods return null.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class TagNameAction extends BaseAction {
    public odb880 odb8085(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        String tagName = odb883.odb8681(info, TPL_TAG_NAME);
        if (tagName == null) {
            return null;
        }

        info.removeAttribute(TPL_TAG_NAME);
        info.setName(tagName);
        return null;
    }

    public odb866 apply(
        TreeNode info,
        IServiceContext context,
        odb3272 builder) {
        return null;
    }
}
