package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.odb8005;
import edu.valtarix.model.bean.proc.odb851;
import edu.valtarix.model.tree.TreeNode;

/**
 * Handles an object tag: the node is compiled into a bean builder by the context's template
 * compiler, and the builder becomes the result.
 */
public class odb8022 implements odb851, ProcessorMarker {

    public void process(TreeNode node, odb8005 context) {
        IBeanBuilder builder = context.getTplC().getBeanBuilder(node,
                context.getServiceContext());
        context.setResult(builder);
    }
}
