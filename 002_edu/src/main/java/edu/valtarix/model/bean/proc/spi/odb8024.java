package edu.valtarix.model.bean.proc.spi;

import edu.valtarix.model.bean.proc.ProcessContext;
import edu.valtarix.model.tree.TreeNode;

/**
 * The {@link InvokeMethodProcessor} as a filter of the processor builder: once the node is
 * processed, the method is called on the variable at the scope level with the node's result.
 */
public class odb8024 extends InvokeMethodProcessor {

    public odb8024(String fieldName, String methodName, int argScope) {
        super(fieldName, methodName, argScope);
    }

    public void after(TreeNode node, ProcessContext context) {
        process(node, context);
    }
}
