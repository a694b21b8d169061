/*
 * Builds a tree of processors, either by chained calls or by parsing a configuration node. Each
 * processor is wrapped in an odb8020 node: root wraps the first one, current is the node added
 * last, and parents is a stack whose top receives new sub-processors and filters. processor adds a
 * node under the top and makes it current, down pushes current so that later calls add beneath it,
 * and up pops back. end hands root to odb8026.odb8007 for the finished processor. parse instead
 * runs the shared static parser over a config tree, with a registry as the transformer, and
 * returns the context result.
 */
package edu.valtarix.model.bean.proc;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.proc.spi.odb8016;
import edu.valtarix.model.bean.proc.spi.odb8017;
import edu.valtarix.model.bean.proc.spi.odb8018;
import edu.valtarix.model.bean.proc.spi.odb8019;
import edu.valtarix.model.bean.proc.spi.odb8020;
import edu.valtarix.model.bean.proc.spi.odb8021;
import edu.valtarix.model.bean.proc.spi.odb8022;
import edu.valtarix.model.bean.proc.spi.odb8023;
import edu.valtarix.model.bean.proc.spi.odb8024;
import edu.valtarix.model.bean.proc.spi.odb8025;
import edu.valtarix.model.bean.proc.spi.odb8026;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.SystemServiceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>NodeProcessor</code>的构建器，用来以一种逻辑方式来构建<code>NodeProcessor</code>
 * <p/>
 * 与Builder模式类似，<i>ProcessorBuilder</i>根据逻辑的方式来构建<i>NodeProcessor</i>，
 * 也可以通过{@link #parse(TreeNode) parse}从配置节点解析得到，因此兼顾了编程和XML两种方式。
 * <p/>
 * 使用:
 * <p/>
 * <pre>
 *  NodeProcessor processor = ProcessorBuilder.define(new MyProcessor())
 *  		.processor("tag",new MyProcessor())
 *  		    .down()
 *  		        .processor("filter",new FilterProcessor())
 *  		        .processor("object",new ObjectProcessor())
 *              .up()
 *          .filter(new MyTagFilter())
 *          .end();
 * </pre>
 */
public class ProcessorBuilder implements ProcessorConstants {
	odb8020 root = new odb8020();

	odb8020 current;

	List parents = new ArrayList();

	/**
	 * One parser instance shared by every parse call.
	 */
	static NodeProcessor parser = new odb8023();

	public ProcessorBuilder(NodeProcessor proc) {
		Debug.check(proc);

		if (!parents.isEmpty()) {
			throw Exceptions.code("tpl.CAN_err_root_alread_exists")
					.param(this);
		}

		root.odb8029(proc);
		this.current = root;
		// root is the first entry on the parents stack, so filters and processors added before any
		// down go to root.
		parents.add(current);
	}

	/**
	 * 以配置文件来作为参数来生成<i>NodeProcessor</i>
	 * 
	 * @param info
	 *            <i>NodeProcessor</i>配置文件
	 * @return 得到的<i>NodeProcessor</i>
	 */
	public static NodeProcessor parse(TreeNode info) {
		ProcessorContext ctx = new ProcessorContext();
		ctx.setServiceContext(SystemServiceContext.getInstance());

		odb8025 registry = new odb8025();
        // Each call registers a key such as "processor-config" with the processor tag, an
        // implementing class and a tag name. The registry then acts as the context transformer, so
        // children are transformed through it before dispatch.
        registry.odb8031(PROCESSOR_CONFIG, PROCESSOR,odb8017.class, CONFIG);
        registry.odb8031(PROCESSOR_IMPORT, PROCESSOR,odb8021.class, IMPORT);
        registry.odb8031(PROCESSOR_DEFINE, PROCESSOR,odb8019.class, DEFINE);
        registry.odb8031(PROCESSOR_APPLY, PROCESSOR,odb8016.class, APPLY);
        registry.odb8031(PROCESSOR_OBJECT, PROCESSOR,odb8022.class, OBJECT);

		ctx.setTransformer(registry);

		parser.process(info, ctx);

		// The parser leaves the built processor as the context result.
		return (NodeProcessor) ctx.getResult();
	}

	/**
	 * 以一个新的<code>ProcessorBuilder</code>开始
	 */
	public static ProcessorBuilder define(NodeProcessor pro) {
		return new ProcessorBuilder(pro);
	}

	public static ProcessorBuilder define() {
		return define(new CompositeProcessor());
	}

	/**
	 * 得到构建好的<i>NodeProcessor</i>
	 */
	public NodeProcessor getRoot() {
		return root;
	}

	private odb8020 getParent() {
		// Top of the parents stack; if up has popped it empty, ArrayList.get(-1) throws
		// IndexOutOfBoundsException.
		return (odb8020) parents.get(parents.size() - 1);
	}

	/**
	 * 为当前<code>NodeProcessor</code>增加一个过滤器<code>ProcessFilter</code>
	 */
	public ProcessorBuilder filter(ProcFilter filter) {
		getParent().addFilter(filter);

		return this;
	}

	/**
	 * 在当前<code>NodeProcessor</code>中增加一个子元素<code>NodeProcessor</code>
	 * 其中：
	 * <ul>
	 * <li>track为子元素的name</li>
	 * </ul>
	 * 如果需要在新增加的<i>NodeProcessor</i>增加子元素，可以直接使用
	 * <code>processor(<i>name</i>,<i>NodeProcessor</i>).down()</code>从而切换当前<i>NodeProcessor</i>
	 * 
	 * @param track
	 *            子元素的名称
	 * @param proc
	 *            子元素的<code>NodeProcessor</code>
	 */
	public ProcessorBuilder processor(String track, NodeProcessor proc) {
		// current is replaced on each call, so down always descends into the most recently added
		// processor.
		current = new odb8020(proc);

		getParent().addSubProcessor(track, current);

		return this;
	}

	/**
	 * 切换到当前<code>NodeProcessor</code>
	 */
	public ProcessorBuilder down() {
		Debug.check(current);

		parents.add(current);
		// current is cleared after being pushed, so another processor call must set it before the
		// next down.
		current = null;

		return this;
	}

	/**
	 * 切换到当前父<code>NodeProcessor</code>
	 */
	public ProcessorBuilder up() {
		// Pops the top and makes it current. Example: starting from parents [root],
		// processor("tag",p) makes tag current, down gives [root, tag], and up leaves [root] with
		// current on the tag node.
		current = (odb8020) parents.remove(parents.size() - 1);

		return this;
	}

	/**
	 * 构建完成后使用end返回所构建的<code>NodeProcessor</code>
	 */
	public NodeProcessor end() {
		// Allows root plus one more level, so a single down may be left without its closing up.
		Debug.check(parents.size() <= 2);

		return (NodeProcessor) odb8026.odb8007(root);
	}

	public ProcessorBuilder createObject(String name, Class clazz, int scope) {
		// Shortcuts: createObject and callMethod add an odb8018 or odb8024 filter to the current
		// parent.
		return filter(new odb8018(name, clazz, scope));
	}

	public ProcessorBuilder callMethod(String fieldName, String methodName,
			int argScope) {
		return filter(new odb8024(fieldName, methodName, argScope));
	}

}
