/*
 * Compiles a tree of template nodes into actions, with subclasses supplying the element, attribute
 * and value actions through the abstract factory methods. compileNode stores "$context" in the
 * shared scope and calls compileElement. compileElement tries template tags first, then
 * preprocesses the node, then uses a registered TagProcessor, and otherwise falls back to
 * compileDefault. compileDefault emits start, attribute, body and end actions, and its body
 * recurses back into compileNode for each child. loadLibrary fills the shared TagRegistry with
 * namespace-qualified tag declarations that later compiles look up. The registry, handlers, scope
 * and the skipSibling and errorLogged flags are instance state read and written across these
 * nested calls.
 */
package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.spi.BaseComponent;
import edu.valtarix.java.Variant;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.ScopedAction;
import edu.valtarix.model.bean.action.ActionScope;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.spi.ActionFactory;
import edu.valtarix.model.bean.action.odb881.spi.ActionSequence;
import edu.valtarix.model.bean.action.odb881.spi.DeclaredTag;
import edu.valtarix.model.bean.action.odb881.spi.ActionUtils;
import edu.valtarix.model.bean.action.spi.SourceAware;
import edu.valtarix.model.bean.action.spi.WrappedAction;
import edu.valtarix.model.bean.action.spi.ActionRegistry;
import edu.valtarix.model.bean.action.spi.DefaultActionScope;
import edu.valtarix.model.stg.TemplateContext;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2216.TagRegistry;
import edu.valtarix.set.odb2216.LibraryTags;
import edu.valtarix.xml.util.XmlTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractActionCompiler extends BaseComponent implements
		TagCompiler, ActionFactory {
	/**
	 * Maps tag names, qualified as "namespace:name" unless the namespace is empty, to
	 * TagProcessors; addTag and loadLibrary fill it and findProcessor reads it.
	 */
	protected TagRegistry registry = new TagRegistry();
	/**
	 * NamedHandler entries passed to ActionUtils for template tags and directives, kept in
	 * insertion order.
	 */
	protected List handlers = new ArrayList();
	protected XmlTool xmlTool = XmlTool.getInstance();
	/**
	 * Shared by every compile: compileNode writes "$context" here and preprocess evaluates
	 * tpl:ignore against its vars.
	 */
	protected ActionScope scope = new DefaultActionScope();
	protected Collection reservedNames;
	protected boolean strictMode = false;
	protected Map attributes = new HashMap();
	/**
	 * When true after a child is compiled, compileBody stops before the remaining siblings and
	 * clears the flag.
	 */
	protected boolean skipSibling = false;
	protected boolean disallowOut = false;

	public AbstractActionCompiler() {
		reservedNames = new ArrayList(2);
		reservedNames.add("$args");
		reservedNames.add("$context");
	}

	public boolean isDisallowOut() {
		return disallowOut;
	}

	public void setDisallowOut(boolean disallowOut) {
		this.disallowOut = disallowOut;
	}

	public boolean isSkipSibling() {
		return skipSibling;
	}

	public void setSkipSibling(boolean skip) {
		this.skipSibling = skip;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public void removeAttribute(String name) {
		attributes.remove(name);
	}

	public Collection getReservedNames() {
		return reservedNames;
	}

	public void setXmlTool(XmlTool xmlTool) {
		if (xmlTool == null) {
			throw Exceptions.illegalArgument("odb881.CAN_err_null_xml_tool_arg");
		}
		this.xmlTool = xmlTool;
	}

	public boolean isStrictMode(boolean strict) {
		return strictMode;
	}

	public void setStrictMode(boolean strict) {
		this.strictMode = strict;
	}

	boolean nodeMode = false;

	public boolean isNodeMode() {
		return nodeMode;
	}

	public void setNodeMode(boolean nodeMode) {
		this.nodeMode = nodeMode;
	}

	public ActionScope getScope() {
		return scope;
	}

	public void addHandler(NamedHandler handler) {
		Debug.check(handler);
		this.handlers.add(handler);
	}

	/**
	 * Removes every handler with this name, not just the first; name must be non-null because
	 * equals is called on it.
	 */
	public void removeHandler(String name) {
		Iterator itr = handlers.iterator();
		while (itr.hasNext()) {
			NamedHandler handler = (NamedHandler) itr.next();
			if (name.equals(handler.getName())) {
				itr.remove();
			}
		}
	}

	public void addTag(String tagName, TagProcessor processor) {
		registry.register(tagName, processor);
	}

	public void removeTag(String tagName) {
		registry.unregister(tagName);
	}

	public void removeNamespace(String namespace) {
		registry.removeNamespace(namespace);
	}

	/**
	 * Returns the library's tpl:init action, or null if there is none or this url and namespace
	 * pair was already loaded.
	 */
	public Action loadLibrary(TreeNode info, IServiceContext context) {
		boolean override = info.attribute("override").booleanValue(false);
		String url = info.attribute("url").stringValue();
		Debug.check(url);

		String namespace = info.attribute("namespace").stripedStringValue();
		if (namespace == null) {
			throw Exceptions.code("odb881.CAN_err_lib_no_namespace_arg").param(info);
		}
		// "default" maps to the empty namespace, so its tags register under bare names, e.g.
		// "button" rather than "default:button".
		if (namespace.equals("default")) {
			namespace = "";
		}

		boolean sealed = info.attribute("sealed").booleanValue(false);
		if (registry.isLoaded(url, namespace)) {
			if (log.isDebugEnabled()) {
				log.debug(new StringBuffer("odb881.CAN_load_lib_exists::")
						.append(url).append(",").append(namespace).append(",").append(
								registry.get(namespace)).toString());
			}
			return null; // already loaded
		}

		Action initAction = null;
		boolean hasTags = false;

		// Each child is exactly one of: the single tpl:init, a library action, or a tag
		// declaration.
		int n = info.getChildCount();
		for (int i = 0; i < n; i++) {
			TreeNode child = info.child(i);
			String name = child.getName();
			if (name.equals("tpl:init")) {
				if (initAction != null) {
					throw Exceptions.code("odb881.CAN_err_lib_has_multiple_run_once")
							.param(info);
				}
				initAction = ActionUtils.compileInit(child, context, this);
			} else if (LibraryTags.isLibraryAction(name)) {
				// Library actions are compiled for their effect at compile time and must yield no
				// runtime action.
				Action action = compileNode(child, context);
				if (action != null) {
					throw Exceptions.code("odb881.CAN_err_not_allow_action_in_lib")
							.param(child);
				}
			} else if (registerTag(namespace, override, child, context)) {
				hasTags = true;
			}
		}

		// The pair is marked loaded only if at least one tag was registered, so a library with
		// only tpl:init or library actions is compiled again on the next call.
		if (hasTags) {
			registry.setLoaded(url, namespace, false);
		}

		if (sealed) {
			registry.seal(namespace);
		}

		return initAction;
	}

	boolean registerTag(String namespace, boolean override, TreeNode info,
			IServiceContext context) {
		// Example: namespace "ui" and node "button" give "ui:button"; the empty namespace gives
		// "button".
		String tagName = "".equals(namespace) ? info.getName() : new StringBuffer(namespace).append(":").append(
				info.getName()).toString();
		boolean virtual = info.attribute("virtual").booleanValue(false);
		// A virtual tag must already be registered under the same qualified name, so its library
		// must be loaded after the one declaring it.
		if (virtual && (registry.get(tagName) == null)) {
			throw Exceptions.code("odb881.CAN_err_virtual_tag_not_declared")
					.param(info);
		}

		TagProcessor processor = new DeclaredTag(info, context, this);
		if (override) {
			registry.override(tagName, processor);
		} else {
			registry.register(tagName, processor);
		}

		// Returns true on every path that does not throw, so any declaration child sets hasTags in
		// loadLibrary.
		return true;
	}

	public void runAction(Action action, IServiceContext context) {
		if (action == null) {
			return;
		}
		action.beanAction(getScope(), context);
	}

	/**
	 * Entry point for each node, including each child compiled from compileBody; any exception is
	 * rethrown through Exceptions.source.
	 */
	public Action compileNode(TreeNode info, IServiceContext context) {
		try {
			scope.setArg("$context", context);
			Action action = compileElement(info, context);
			if (action instanceof SourceAware) {
				((SourceAware) action).source = info;
			}
			return action;
		} catch (Exception e) {
			// Nested compileNode calls rethrow through every ancestor, so this flag keeps the log
			// to the first failure per compiler instance.
			if (!errorLogged) {
				log.info(new StringBuffer("odb881.CAN_err_compile_error::")
						.append(info).toString());
				errorLogged = true;
			}
			throw Exceptions.source(e);
		}
	}

	boolean errorLogged = false;

	/**
	 * Generate action for a single tree node. Return null if the node should
	 * be ignored.
	 */
	protected Action compileElement(TreeNode info, IServiceContext context) {
		if (ActionUtils.isSkippedTag(info)) {
			return null;
		}

		// With tpl:notag the node skips template tag handling, preprocessing and tpl:tag renaming,
		// and compiles under its own name.
		boolean notag = info.attribute("tpl:notag").booleanValue(false);

		if (!notag) {
			Action act = ActionUtils.compileTemplateTag(info, context, handlers, this);
			if (act != null) {
				return act;
			}
			info = preprocess(info, context);
			if (info == null) {
				return null;
			}
		}

		String name = info.getName();
		if (!notag) {
			// preprocess may have set tpl:tag to "c:div" for an ignored node, so the lookup here
			// uses that name.
			name = info.attribute("tpl:tag").stripedStringValue(name);
		}

		Action result;
		TagProcessor processor = findProcessor(name, info);
		if (processor != null) {
			result = processor.compile(info, context, this);
			result = ActionUtils.getAction(result);
			if (result == null) {
				return null;
			}
			// Directives and then local scope are applied in the same order on both the processor
			// path and the default path.
			result = ActionUtils.applyDirectives(info, context, result, handlers, this);
			result = applyLocalScope(info, context, result);
			return result;
		}

		result = compileDefault(info, context);
		result = ActionUtils.getAction(result);
		if (result == null) {
			return null;
		}

		result = ActionUtils.applyDirectives(info, context, result, handlers, this);
		result = applyLocalScope(info, context, result);
		return result;
	}

	protected void addAttributes(ActionSequence sequence, TreeNode info,
			IServiceContext context) {
		Map attrs = info.getAttributes();
		for (Iterator itr = attrs.entrySet().iterator(); itr.hasNext();) {
			Map.Entry entry = (Map.Entry) itr.next();
			String name = (String) entry.getKey();
			Object value = entry.getValue();
			Action action = attributeAction(name, value);
			sequence.add(action);
		}
	}

	/**
	 * Returns true if the node has neither children nor a value.
	 */
	protected boolean compileBody(ActionSequence sequence, TreeNode info,
			IServiceContext context) {
		// Returns true only when the node has no children and a null value; that makes
		// compileDefault close with endEmptyElement.
		String name = info.getName();
		if (info.getChildCount() <= 0) {
			Object value = info.objectValue();
			if (value == null) {
				return true;
			}
			// A leaf with a value emits startNode followed by valueNode.
			Action action = startNode(name);
			sequence.add(action);
			action = valueNode(value);
			sequence.add(action);
		} else {
			Action action = startNode(name);
			sequence.add(action);
			List children = info.children();
			if (children != null && children.size() > 0) {
				for (int i = 0, n = children.size(); i < n; i++) {
					TreeNode child = (TreeNode) children.get(i);
					action = compileNode(child, context);
					sequence.add(action);

					// The child just compiled is kept, but the rest of the siblings are dropped.
					if (isSkipSibling()) {
						setSkipSibling(false);
						return false;
					}
				}
				return false;
			}
		}
		return false;
	}

	public Action compileDefault(TreeNode info, IServiceContext context) {
		String name = info.getName();

		ActionSequence sequence = new ActionSequence();

		// tag begin
		Action action = startElement(name, info);
		sequence.add(action);

		addAttributes(sequence, info, context);

		// Sequence order is: start element, one startAttribute and attributeValue pair per
		// attribute, body, then the end action.
		boolean isEmpty = compileBody(sequence, info, context);

		if (isEmpty) {
			action = endEmptyElement(name);
			sequence.add(action);
		} else {
			action = endElement(name);
			sequence.add(action);
		}

		return sequence.getAction();
	}

	protected Action attributeAction(String name, Object value) {
		ActionSequence sequence = new ActionSequence();
		Action action = startAttribute(name);
		sequence.add(action);

		action = attributeValue(value);
		sequence.add(action);

		return sequence.getAction();
	}

	protected TagProcessor findProcessor(String name, TreeNode info) {
		TagProcessor processor = (TagProcessor) registry.get(name);
		if (processor == null) {
			// Only names with a colon after the first character count as unknown tags; plain names
			// such as "div" return null and go to compileDefault without a log line.
			if (name.indexOf(':') > 0) {
				// In strict mode an unknown prefixed tag fails the compile instead of being logged
				// and rendered by default.
				if (strictMode) {
					throw Exceptions.code("odb881.CAN_err_unknown_tag").param(
							name).param(info);
				}
				log.info(new StringBuffer("odb881.CAN_err_unknown_tag::").append(name).append(",").append(info).toString());
			}
		}
		return processor;
	}

	protected abstract Action startElement(String name, TreeNode info);

	protected abstract Action startNode(String name);

	protected abstract Action endElement(String name);

	protected abstract Action endEmptyElement(String name);

	protected abstract Action startAttribute(String name);

	protected abstract Action attributeValue(Object value);

	public abstract Action valueNode(Object value);

	protected TreeNode preprocess(TreeNode info, IServiceContext context) {
		// evaluate dynamic ignore expression
		boolean ignored = false;
		Expression ignoreExpr = ActionUtils.findExpression(info,
				"tpl:ignore");
		if (ignoreExpr != null) {
			// The expression is evaluated against the current scope vars, with false as the
			// default.
			ignored = Variant.valueOf(ignoreExpr.evaluate(scope.getVars())).booleanValue(
					false);
			// Changing the tpl:tag attribute on the node makes compileElement look up "c:div"
			// instead of the node name.
			if (ignored) {
				// an ignored node is rendered as c:div
				info.setAttribute("tpl:tag",
						"c:div");
			}
		}

		// apply decorator
		if (!ignored && context instanceof TemplateContext) {
			String xdecorator = info.attribute(
					"tpl:xdecorator").stripedStringValue();
			if (xdecorator != null) {
				xmlTool.applyDecorator(info, xdecorator, (TemplateContext) context);
			}
		}
		return info;
	}

	protected Action applyLocalScope(TreeNode info, IServiceContext context,
			Action result) {

		if (result == null) {
			return null;
		}

		boolean localScope = info.attribute(
				"tpl:localScope").booleanValue(false);
		if (!localScope) {
			return result;
		}
		// A ScopedAction is flagged in place; any other action is wrapped, and the wrapper is
		// registered with ActionRegistry.
		if (result instanceof ScopedAction) {
			((ScopedAction) result).setScoped(true);
			return result;
		}

		WrappedAction wrapped = ActionUtils.wrapAction(result);
		ActionRegistry.INSTANCE.register(wrapped);
		return wrapped;

	}

	protected static Log log = LogFactory.getLog(AbstractActionCompiler.class);
}
