/*
 * Dispatches a tree node's children to sub-processors registered under the child's name. process
 * clears the context result and lets isHandled stop early. processChildren then passes each child
 * through the context transformer, may skip it, looks up its processor by name, and runs that
 * processor inside a pushed context level that is popped in finally. The hooks onLeaf, afterChild,
 * afterProcess and onNoProcessor let subclasses react, and onNoProcessor throws by default. A
 * sub-processor with a public setParentProcessor(ContainerProcessor) gets this composite as its
 * parent when it is added.
 */
package edu.valtarix.model.bean.proc;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.validate.IValidatable;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CompositeProcessor implements TreeProcessor, IValidatable, ProcessorConstants {
	/**
	 * Maps a child node name (track) to its NodeProcessor; addSubProcessor keeps the names unique.
	 */
	Map processors = new HashMap();

	public void validate() {
		if (processors.isEmpty()) {
			throw Exceptions.code("tpl.CAN_err_empty_tag_processor");
		}
	}

	/**
	 * 假设节点不存在子元素，则当前<code>NodeProcessor</code>不做操作，子类可以重写这一方法实现自己的功能
	 * <p/>
	 * 当前<code>NodeProcessor</code>不做操作，接着检测是否有子元素，若是有直接调用<b>processChildren</b>方法循环处理
	 * <p/>
	 */
	public void process(TreeNode node, ProcContext context) {
		// Cleared first so that a result left by an earlier node is not read as this node's.
		context.setResult(null);

		if (isHandled(node, context)) {
			return;
		}

		processChildren(node, context);

		afterProcess(node, context);
	}

	/**
	 * 检测当前<code>NodeProcessor</code>中是否存在相应的子元素，若是不存在，返回<code>null</code>
	 */
	public NodeProcessor getSubProcessor(String track) {
		return (NodeProcessor) processors.get(track);
	}

	/**
	 * 为当前<code>NodeProcessor</code>增加子元素<code>NodeProcessor</code>
	 * 
	 * <ul>
	 * <li>track：子元素的id</li>
	 * </ul>
	 */
	public void addSubProcessor(String track, NodeProcessor processor) {
		Debug.check(processor);

		// A second registration under the same track throws, naming the track, the old processor
		// and the new one.
		if (processors.containsKey(track)) {
			throw Exceptions.code("tpl.CAN_err_parser_already_exists")
					.param(track).param(processors.get(track)).param(
							processor);
		}

		// getMethod matches only a public method whose single parameter type is exactly
		// ContainerProcessor. Any lookup failure just leaves m null, and the processor is
		// registered without a parent.
		Method m = null;
		try {
			Class clz = processor.getClass();
			Class[] argstype = new Class[1];
			argstype[0] = ContainerProcessor.class;
			m = clz.getMethod(SET_PARENT_PROCESSOR, argstype);
		} catch (Exception e) {
			// the sub processor has no setParentProcessor method
		}

		if (m != null) {
			MethodUtils.invokeExactMethod(processor, m, new Object[] { this });
		}
		processors.put(track, processor);
	}

	/**
	 * 根据子元素的id来移去当前元素中的子元素
	 */
	public void removeSubProcessor(String track) {
		processors.remove(track);
	}

	/**
	 * 处理一个节点下的所有子节点
	 * <p/>
	 * 首先获取当前节点的子节点总数目，假设没有子节点，调用<b>onLeaf</b>方法直接退出。 <br>
	 * 若是有子节点时，循环获取当前节点的每一个子节点：
	 * <ul>
	 * <li>得到当前子节点在<b>processors</b>中存储的processor，若是不存在则调用<b>onNoProcessor</b>方法 退出</li>
	 * <li>PUSH</li>
	 * <li>调用processor.process(child, context)方法</li>
	 * <li>POP</li>
	 * <li>子节点调用<b>afterChild</b>进行处理</li>
	 * </ul>
	 * 
	 */
	public void processChildren(TreeNode parent, ProcContext context) {
		int childCount = parent.getChildCount();

		// A count of zero or less means a leaf: onLeaf runs and the loop is never entered.
		if (childCount <= 0) {
			onLeaf(parent);

			return;
		}

		for (int i = 0; i < childCount; i++) {
			TreeNode child = parent.child(i);

			// From here on the transformed node, not the original, is the one skipped, named and
			// processed.
			child = transformChild(child, context);

			if (skipChild(child, context)) {
				continue;
			}

			String track = child.getName();

			NodeProcessor processor = getSubProcessor(track);

			// By default onNoProcessor throws, listing the child and every registered name.
			if (processor == null) {
				onNoProcessor(child);
			}

			context.push();

			try {
				// Each child starts on its own level with a null result; the pop in finally keeps
				// the levels balanced even when the child throws.
				context.setResult(null);
				processor.process(child, context);
			} finally {
				context.pop();
			}

			afterChild(child, context);
		}
	}

	protected boolean skipChild(TreeNode child, ProcContext context) {
		return false;
	}

	/**
	 * 在子元素处理后做一些工作
	 */
	protected void afterChild(TreeNode child, ProcContext context) {
	}

	protected TreeNode transformChild(TreeNode child, ProcContext context) {
		TreeNode result = child;

		ITransformer transformer = context.getTransformer();

		if (transformer != null) {
			// A transformer that returns null is an error, reported with the untransformed child.
			result = (TreeNode) transformer.transform(child);

			if (result == null) {
				throw Exceptions.code("tpl.CAN_err_transform_to_null_node")
						.param(child);
			}
		}

		return result;
	}

	protected boolean isHandled(TreeNode node, ProcContext context) {
		return false;
	}

	protected void afterProcess(TreeNode node, ProcContext context) {
	}

	/**
	 * 当该当前元素没有子元素时调用
	 * 
	 * @param parent
	 */
	protected void onLeaf(TreeNode parent) {
	}

	/**
	 * 无法找到当前元素的处理器时调用的方法
	 * 
	 * @param child
	 */
	protected void onNoProcessor(TreeNode child) {
		throw Exceptions.code("tpl.CAN_err_no_processor").param(child).param(
				processors.keySet());
	}
}
