package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * <code>NodeProcessor</code> that contains several sub <code>NodeProcessor</code>s.
 * <p/>
 * NodeProcessor里也可能包含其他子元素，这里定义一个方法用来递归的调用子元素。
 */
public interface ContainerProcessor extends NodeProcessor {

    /**
     * Processes the children of <code>node</code>.
     * <p/>
     * 这里在处理完当前节点本身之后，递归调用其子节点
     * @param node
     * @param context
     */
    void processChildren(TreeNode node, ProcContext context);
}
