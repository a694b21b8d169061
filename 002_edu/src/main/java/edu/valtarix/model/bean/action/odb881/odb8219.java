package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb867;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.spi.ActionUtils;
import edu.valtarix.model.bean.action.odb881.spi.odb8229;
import edu.valtarix.model.bean.action.spi.odb8480;
import edu.valtarix.model.bean.action.spi.odb886;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.odb2216.TagRegistry;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the template compiler. A node is compiled by the first decorator rule that gives an
 * action, else by the tag registered under its name (tpl:tag overrides the name), else by the
 * parser of its namespace, else as a plain element through the output primitives that subclasses
 * supply. Matching rules and tags then attach their filters to the action.
 */
public abstract class odb8219 implements odb3272 {

	/**
	 * Tags by qualified name. odb5703 puts a definition, replacing one of the same name;
	 * odb3383 seals a prefix so that no later definition goes into it.
	 */
	public static class TagTable extends TagRegistry {
		Set names = new TreeSet();

		public void odb5703(String name, Object def) {
			Debug.check(name);
			Debug.check(def);
			override(name, def);
			names.add(name);
		}

		public void odb3383(String prefix) {
			seal(prefix);
		}

		public void unregister(String name) {
			super.unregister(name);
			names.remove(name);
		}

		public Collection getNames() {
			return names;
		}
	}

	protected TagTable odb3380 = new TagTable();

	/** decorator rules (odb3372), tried in the order they were added */
	protected List rules = new ArrayList();

	/** tags added through addTag */
	protected List actionTags = new ArrayList();

	/** namespace -> ActionTagParser */
	protected Map tagParsers = new HashMap();

	protected Map types = new HashMap();

	protected Map attributes = new HashMap();

	protected Collection reservedVars = new ArrayList();

	protected odb865 args = new odb886(new HashMap(), new StringWriter());

	protected boolean strictMode = false;

	protected boolean disallowOut = false;

	protected boolean nodeMode = false;

	protected boolean ignoreFailures = false;

	boolean skipSiblings = false;

	boolean errorLogged = false;

	/**
	 * $args and $context are always provided at run time.
	 */
	public odb8219() {
		reservedVars.add("$args");
		reservedVars.add("$context");
	}

	// -compile-------------------------------------------------------------------

	/**
	 * Binds $context in the compile args first. A failure is rethrown, unless ignoreFailures is
	 * set, in which case the node gives null. Only the first failure in this compiler's lifetime
	 * is logged, with the innermost node, so enclosing nodes do not log it again.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context) {
		if (ActionUtils.isSkipped(info))
			return null;
		odb5258().setArg("$context", context);
		try {
			odb880 action = ActionUtils.findAction(info, context, rules, this);
			if (action == null)
				action = compileTag(info, context);
			action = ActionUtils.getAction(action);
			if (action == null)
				return null;
			action = ActionUtils.applyRules(info, context, action, rules, this);
			return applyTags(info, context, action);
		} catch (RuntimeException e) {
			if (!errorLogged) {
				log.info(new StringBuffer("odb881.CAN_err_compile_error::")
						.append(info).toString());
				errorLogged = true;
			}
			if (ignoreFailures)
				return null;
			throw Exceptions.source(e);
		}
	}

	String getTagName(TreeNode info) {
		return info.attribute("tpl:tag").stripedStringValue(info.getName());
	}

	/**
	 * Tags added through addTag come first, then the registered tag, then the namespace parser.
	 * An unknown prefixed name fails in strict mode and is otherwise output as an element.
	 */
	protected odb880 compileTag(TreeNode info, IServiceContext context) {
		String name = getTagName(info);
		boolean known = odb3380.get(name) != null || getTagParser(name) != null;
		odb880 action = parseTag(info, context);
		if (action != null || known)
			return action;
		if (name.indexOf(':') > 0) {
			if (strictMode)
				throw Exceptions.code("odb881.CAN_err_unknown_tag").param(name)
						.param(info);
			log.info(new StringBuffer("odb881.CAN_err_unknown_tag::").append(name)
					.append(",").append(info).toString());
		}
		return odb3278(info, context);
	}

	ActionTagParser getTagParser(String name) {
		int pos = name.indexOf(':');
		if (pos <= 0)
			return null;
		return (ActionTagParser) tagParsers.get(name.substring(0, pos));
	}

	/**
	 * Compiles the node only through the tags: an accepting ActionTag, the registered odb3273
	 * under its name, or the ActionTagParser of its namespace. Null when none of them gives an
	 * action.
	 */
	public odb880 parseTag(TreeNode info, IServiceContext context) {
		for (int i = 0, n = actionTags.size(); i < n; i++) {
			ActionTag tag = (ActionTag) actionTags.get(i);
			if (tag.accepts(info)) {
				odb880 action = tag.parse(info, context, this);
				if (action != null)
					return action;
			}
		}
		String name = getTagName(info);
		Object def = odb3380.get(name);
		if (def instanceof odb3273)
			return ((odb3273) def).odb906(info, context, this);
		if (def instanceof ActionTagParser)
			return ((ActionTagParser) def).parse(info, context, this);
		ActionTagParser parser = getTagParser(name);
		if (parser != null)
			return parser.parse(info, context, this);
		return null;
	}

	/**
	 * Every ActionTag that accepts the node attaches its filter to the action, which is wrapped
	 * once for all of them.
	 */
	odb880 applyTags(TreeNode info, IServiceContext context, odb880 action) {
		for (int i = 0, n = actionTags.size(); i < n; i++) {
			ActionTag tag = (ActionTag) actionTags.get(i);
			if (tag.accepts(info)) {
				odb866 filter = tag.apply(info, context, this);
				if (filter == null)
					continue;
				if (!(action instanceof odb867))
					action = new odb8480(action);
				filter.odb874((odb867) action);
			}
		}
		return action;
	}

	/**
	 * Outputs the node as an element: the opening, the attributes, then either the empty-element
	 * end or the body and the end tag.
	 */
	protected odb880 odb3278(TreeNode info, IServiceContext context) {
		String name = info.getName();
		odb8229 seq = new odb8229();
		seq.odb3307(odb3438(name, info));
		odb8375(seq, info, context);
		if (odb3304(seq, info, context))
			seq.odb3307(odb3436(name));
		return ActionUtils.getAction(seq.getAction());
	}

	/**
	 * Adds an action for every attribute except the tpl: directives.
	 */
	protected void odb8375(odb8229 seq, TreeNode info, IServiceContext context) {
		Map attrs = info.getAttributes();
		if (attrs == null)
			return;
		for (Iterator it = attrs.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			if (name.startsWith("tpl:"))
				continue;
			seq.odb3307(odb8378(name, entry.getValue()));
		}
	}

	/**
	 * Returns true when the node has neither children nor a value, so that the caller closes it
	 * as an empty element. Otherwise the tag close, the body and the end tag are added.
	 */
	protected boolean odb3304(odb8229 seq, TreeNode info, IServiceContext context) {
		if (info.getChildCount() <= 0 && info.objectValue() == null)
			return true;
		String name = info.getName();
		seq.odb3307(tagClose(name));
		seq.odb3307(ActionUtils.buildAction(info, context, this));
		seq.odb3307(endTag(name));
		return false;
	}

	protected odb880 odb8378(String name, Object value) {
		odb8229 seq = new odb8229();
		seq.odb3307(attributeStart(name));
		seq.odb3307(valueToAction(value));
		return seq.getAction();
	}

	protected abstract odb880 odb3438(String name, TreeNode node);

	protected abstract odb880 tagClose(String name);

	protected abstract odb880 endTag(String name);

	protected abstract odb880 odb3436(String name);

	protected abstract odb880 attributeStart(String name);

	protected abstract odb880 valueToAction(Object value);

	public abstract odb880 outputValue(Object value);

	public Object odb8386(Object value) {
		return outputValue(value);
	}

	// -ActionParser--------------------------------------------------------------

	public odb880 parse(TreeNode info, IServiceContext context) {
		return odb906(info, context);
	}

	/**
	 * Compiles the children of the node, or its value when it has none.
	 */
	public odb880 parseAction(TreeNode info, IServiceContext context) {
		return ActionUtils.getAction(ActionUtils.buildAction(info, context, this));
	}

	public odb880 createAction(Object actionObj) {
		return (odb880) odb8386(actionObj);
	}

	public void addTag(ActionTag tag) {
		Debug.check(tag);
		actionTags.add(tag);
	}

	/**
	 * Removes every ActionTag with this name.
	 */
	public void removeTag(String name) {
		for (Iterator it = actionTags.iterator(); it.hasNext();) {
			ActionTag tag = (ActionTag) it.next();
			if (name.equals(tag.getName()))
				it.remove();
		}
	}

	public void addTagParser(String namespace, ActionTagParser tagParser) {
		Debug.check(namespace);
		Debug.check(tagParser);
		tagParsers.put(namespace, tagParser);
	}

	public void removeTagParser(String namespace) {
		tagParsers.remove(namespace);
	}

	/**
	 * Drops the namespace's parser and every tag registered under the namespace.
	 */
	public void clearTagParser(String namespace) {
		tagParsers.remove(namespace);
		odb3380.removeNamespace(namespace);
		String prefix = namespace + ":";
		for (Iterator it = odb3380.getNames().iterator(); it.hasNext();) {
			if (((String) it.next()).startsWith(prefix))
				it.remove();
		}
	}

	public Collection getTagNames() {
		return odb3380.getNames();
	}

	public odb865 getArgs() {
		return odb5258();
	}

	public odb865 odb5258() {
		return args;
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	public void removeAttribute(String key) {
		attributes.remove(key);
	}

	public void setIgnoreFailures(boolean ignore) {
		this.ignoreFailures = ignore;
	}

	public boolean isIgnoreFailures() {
		return ignoreFailures;
	}

	public void setDisallowOut(boolean disallowOut) {
		this.disallowOut = disallowOut;
	}

	public boolean isDisallowOut() {
		return disallowOut;
	}

	public void setStrictMode(boolean strictMode) {
		this.strictMode = strictMode;
	}

	public boolean isNodeMode() {
		return nodeMode;
	}

	public void setNodeMode(boolean nodeMode) {
		this.nodeMode = nodeMode;
	}

	// -decorators and compile state-------------------------------------------

	public void odb3399(odb3372 decorator) {
		Debug.check(decorator);
		rules.add(decorator);
	}

	public void odb8643(String name) {
		for (Iterator it = rules.iterator(); it.hasNext();) {
			odb3372 rule = (odb3372) it.next();
			if (name.equals(rule.getName()))
				it.remove();
		}
	}

	public boolean odb8640() {
		return skipSiblings;
	}

	public void odb8641(boolean skipSiblings) {
		this.skipSiblings = skipSiblings;
	}

	public Collection odb8642() {
		return reservedVars;
	}

	// -types------------------------------------------------------------------

	public boolean existsType(String typeName) {
		return types.containsKey(typeName);
	}

	public IType getRegisteredType(String typeName) {
		return (IType) types.get(typeName);
	}

	public void registerType(String typeName, IType type) {
		Debug.check(typeName);
		Debug.check(type);
		types.put(typeName, type);
	}

	public void unregisterType(String typeName) {
		types.remove(typeName);
	}

	public Set getRegisteredTypeNames() {
		return types.keySet();
	}

	protected static Log log = LogFactory.getLog(odb8219.class);
}
