package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * A node processor that works on an {@link odb8005} context. As a {@link NodeProcessor} it takes
 * any context that is an odb8005.
 */
public interface odb851 extends NodeProcessor {

    void process(TreeNode node, odb8005 processor);

    default void process(TreeNode node, ProcContext context) {
        process(node, (odb8005) context);
    }
}
