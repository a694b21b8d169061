package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * 节点的处理类的基类 监测每一个被处理的节点，根据节点的名称等属性对相关的子元素进行相应的处理。
 */
public interface NodeProcessor {

    /**
     * 处理<code>node</code>
     *
     * 处理方式只依赖 <code>node</code> 及 <code>context</code>,
     * 因此不应该因为调用此方法而改变Processor的状态（不允许修改或是持有
     * <code>node</code>）。
     * 
     * @param node
     * @param context
     */
    void process(TreeNode node, ProcContext context);
}
