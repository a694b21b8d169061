package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.model.bean.proc.NodeProcessor;
import edu.valtarix.model.bean.proc.ProcContext;
import edu.valtarix.model.bean.proc.ProcessorMarker;
import edu.valtarix.model.bean.proc.ServiceProcContext;
import edu.valtarix.model.tree.TreeNode;

/**
 * Handles a config tag: the node becomes the template config of the context's template
 * compiler. The context must be a {@link ServiceProcContext}.
 */
public class odb8017 implements NodeProcessor, ProcessorMarker {

    public void process(TreeNode node, ProcContext context) {
        ((ServiceProcContext) context).getTplC().setTplConfig(node);
    }
}
