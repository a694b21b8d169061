/*
 * Replays a stored node's children through the parent tree processor. The src attribute names a
 * node fetched from the context, and that node must have children. A clone of it is passed to
 * processTree. The parent must be set through the constructor or setParentProcessor before process
 * runs.
 */
package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.Processor;
import edu.valtarix.model.bean.proc.TreeProcessor;
import edu.valtarix.model.tree.TreeNode;

public class ApplyProcessor implements Processor, ProcessorMarker {

    TreeProcessor parent;

    public ApplyProcessor() {
    }

    public ApplyProcessor(TreeProcessor parent) {
        Debug.check(parent);
        this.parent = parent;
    }

    public void setParentProcessor(TreeProcessor parent) {
        Debug.check(parent);
        this.parent = parent;
    }

    public void process(TreeNode node, ProcessContext context) {

        String src = node.attribute("src").stripedStringValue();
        if (src == null)
            throw Exceptions.code("tpl.CAN_err_apply_no_src_arg").param(node);
        TreeNode srcNode = context.getNode(src);
        if (srcNode == null)
            throw Exceptions.code("tpl.CAN_err_apply_no_src_node").param(node);

        if (!srcNode.hasChild())
            throw Exceptions.code("tpl.CAN_err_apply_node_no_children").param(
                    srcNode);

        // The clone, not the stored node, is handed to the parent, and its system id is copied
        // from the source node explicitly.
        TreeNode info = srcNode.cloneNode();
        info.setSystemId(srcNode.getSystemId());

        parent.processTree(info, context);
    }
}
