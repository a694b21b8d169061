package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.ContainerProcessor;
import edu.valtarix.model.bean.proc.NodeProcessor;
import edu.valtarix.model.bean.proc.ProcContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.ServiceProcContext;
import edu.valtarix.model.tree.TreeNode;

/**
 * Handles an import tag: the document named by "src" is loaded through the context's template
 * compiler and service context, and its children are processed by the parent processor. The
 * context must be a {@link ServiceProcContext}.
 */
public class odb8021 implements NodeProcessor, ProcessorMarker {

    ContainerProcessor parent;

    /**
     * Called by the parent when this processor is added to it.
     */
    public void setParentProcessor(ContainerProcessor parent) {
        Debug.check(parent);
        this.parent = parent;
    }

    public void process(TreeNode node, ProcContext context) {

        String src = node.attribute("src").stripedStringValue();
        if (src == null)
            throw Exceptions.code("tpl.CAN_err_no_file_arg").param(node);

        ServiceProcContext serviceContext = (ServiceProcContext) context;
        TreeNode info = serviceContext.getTplC().loadXml(src,
                serviceContext.getServiceContext());
        if (info == null)
            throw Exceptions.code("tpl.CAN_err_import_no_content").param(src)
                    .param(node);

        parent.processChildren(info, context);
    }
}
