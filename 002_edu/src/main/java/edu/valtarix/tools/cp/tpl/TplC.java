/*
 * Compiles template trees into actions and runs them against a freshly built bean-argument object.
 * Depending on the method, the caller gets the action's result, the text written to an output
 * Writer, or a tree built from the run. Each compile asks the configured bean-action type for a
 * compiler instance. The mode setters forward to that type. All run paths share createBeanArgs,
 * which takes the output Writer from "$out" in the args map. Static helpers parse and evaluate
 * expressions over a variable map.
 */
package edu.valtarix.tools.cp.tpl;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb4537;
import edu.valtarix.java.odb840.odb5235;
import edu.valtarix.java.odb840.odb5236;
import edu.valtarix.java.odb840.odb5237;
import edu.valtarix.java.odb840.odb5238;
import edu.valtarix.java.odb840.odb5239;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.odb840.odb842;
import edu.valtarix.java.util.odb1149;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.bean.action.spi.odb3310;
import edu.valtarix.model.bean.action.spi.odb5241;
import edu.valtarix.model.bean.action.spi.odb886;
import edu.valtarix.model.bean.action.tpl.odb3335;
import edu.valtarix.model.bean.action.tpl.odb5242;
import edu.valtarix.model.bean.spi.odb5243;
import edu.valtarix.model.bean.spi.odb5244;
import edu.valtarix.model.data.util.odb2523;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb1818;
import edu.valtarix.model.stg.spi.odb1819;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceCall;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.service.spi.odb5245;
import edu.valtarix.service.spi.odb5246;
import edu.valtarix.util.validate.IValidatorSet;
import edu.valtarix.util.validate.spi.ValidatorSet;
import edu.valtarix.web.tpl.WebBACType;
import edu.valtarix.xml.dom.DomToTree;

import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TplC extends TplCompilerBase {
	/**
	 * Attribute names and values read by parseValueExpression: LOGIC selects AND or OR
	 * combination, and BASE_VARS holds the list of base variables.
	 */
	public static final String LOGIC = "logic";
	public static final String AND = "and";
	public static final String OR = "or";
	public static final String BASE_VARS = "baseVars";

	/**
	 * Type that supplies the compiler for each compile call; the mode accessors below cast it to
	 * odb5242, so a type of another class makes them throw ClassCastException.
	 */
	IType bacType;

	/**
	 * Defaults to an odb5242 type; its checked ClassNotFoundException is rethrown as
	 * NoClassDefFoundError, so callers handle no checked exception.
	 */
	public TplC() {
		try {
			bacType = new odb5242();
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public TplC(IType bacType) {
		setBACType(bacType);
	}

	public void setBACType(IType bacType) {
		Debug.check(bacType);
		this.bacType = bacType;
	}

	/**
	 * Asks the type for a compiler on every call; methods that set attributes on the compiler keep
	 * the returned reference and use it for the whole compile.
	 */
	protected odb3272 getCompiler(IServiceContext context) {
		return (odb3272) bacType.getInstance(context);
	}

	/**
	 * Mode flags and config are stored on the bean-action type, not on this object.
	 */
	public boolean isDisallowOut() {
		return ((odb5242) bacType).isDisallowOut();
	}

	public void setDisallowOut(boolean disallowOut) {
		((odb5242) bacType).setDisallowOut(disallowOut);
	}

	public boolean isStrictMode() {
		return ((odb5242) bacType).isStrictMode();
	}

	public void setStrictMode(boolean strictMode) {
		((odb5242) bacType).setStrictMode(strictMode);
	}

	public boolean isNodeMode() {
		return ((odb5242) bacType).isNodeMode();
	}

	public void setNodeMode(boolean nodeMode) {
		((odb5242) bacType).setNodeMode(nodeMode);
	}

	public void setTplConfig(TreeNode config) {
		((odb5242) bacType).setConfig(config);
	}

	/**
	 * Returns the action unwrapped through odb883.getAction, which may be null; loadObject and run
	 * check for that case.
	 */
	public Object compileNode(TreeNode node, IServiceContext context) {
		return odb883.getAction(getCompiler(context).odb906(node, context));
	}

	public odb3335 compileNodeWithParts(TreeNode node,
			IServiceContext context) {
		odb3272 compiler = getCompiler(context);
		odb3335 parts = new odb3335();
		// The parts holder is registered on this compiler before compiling so the compilation can
		// reach it; the compiled action is attached afterwards.
		compiler.setAttribute("_tplActionPart", parts);
		odb880 actionNode = compiler.odb906(node, context);
		parts.setAction(actionNode);
		return parts;
	}

	public odb3335 compileWithParts(odb1818 source,
			odb1818 parent, IServiceContext context) {
		TreeNode node = parseSource(source, parent, context);
		return compileNodeWithParts(node, context);
	}

	public Object compileBody(TreeNode node, Map args, IServiceContext context) {
		odb3272 cp = getCompiler(context);
		// Non-null args are registered as "$transientVars" on the compiler before the body is
		// compiled.
		if (args != null) {
			cp.odb5258().setArg("$transientVars", args);
		}
		odb880 action = odb883.odb3304(node, context,
				cp);
		return odb883.getAction(action);
	}

	public List getTokenInfo(Object o) {
		if (o == null)
			return null;
		if (o instanceof odb841) {
			return null;
		} else
			return null;
	}

	// Output goes to the Writer passed as "$out" in args, or to a new buffer
	protected odb865 createBeanArgs(Map args,
			IServiceContext context) {
		Writer out = null;
		if (args != null) {
			Object o = args.get("$out");
			if (o instanceof Writer)
				out = (Writer) o;
		}
		if (out == null)
			out = new StringWriter();
		// The argument object registers itself under "$args" and the context under "$context".
		odb865 beanArgs = new odb886(args, out);
		beanArgs.setArg("$context", context);
		beanArgs.setArg("$args", beanArgs);
		return beanArgs;
	}

	public Object loadObject(TreeNode node, Class type, Map args,
			IServiceContext context) {
		String name = node.getName();
		// A node whose name has no prefix and which has no tpl:tag gets "loader:class" written
		// onto the caller's node. For example, <bean/> is compiled as loader:class, while
		// <x:bean/> keeps its own tag.
		if (name.indexOf(':') < 0
				&& node.attribute("tpl:tag").stripedStringValue() == null)
			node.setAttribute("tpl:tag", "loader:class");
		odb880 action = (odb880) compileNode(node,
				context);
		if (action == null)
			throw Exceptions.code("odb881.CAN_err_null_load_action").param(
					node);
		odb865 beanArgs = createBeanArgs(args, context);
		action.beanAction(beanArgs, context);
		Object o = beanArgs.getResult();
		// With a type, the result must be non-null and an instance of it, or a coded exception
		// naming the node is thrown; with type null, any result, null included, is returned.
		if (type != null) {
			if (o == null)
				throw Exceptions.code(
						"odb881.CAN_err_load_null_object").param(node);
			if (!type.isInstance(o))
				throw Exceptions.code(
						"odb881.CAN_err_invalid_object_type").param(node);
		}
		return o;
	}

	public Object loadObject(TreeNode node, Class type, IServiceContext context) {
		return loadObject(node, type, null, context);
	}

	/**
	 * tpl must be an odb880, such as an object returned by compileNode; a null tpl returns null
	 * without running.
	 */
	public Object runTpl(Object tpl, Map args, IServiceContext context) {
		if (tpl == null)
			return null;
		odb865 beanArgs = createBeanArgs(args, context);
		((odb880) tpl).beanAction(beanArgs, context);
		return beanArgs.getResult();
	}

	public String getTplOut(Object tpl, Map args, IServiceContext context) {
		if (tpl == null)
			return null;
		StringWriter out = new StringWriter();
		if (args == null)
			args = new HashMap();
		// Puts a new StringWriter under "$out" so createBeanArgs writes into it. This modifies a
		// caller's map and replaces any "$out" it held. The written text is returned, not the
		// result.
		args.put("$out", out);
		odb865 beanArgs = createBeanArgs(args, context);
		((odb880) tpl).beanAction(beanArgs, context);
		return out.toString();
	}

	public TreeNode runForNode(Object tpl, Map args, IServiceContext context) {
		if (tpl == null)
			return null;
		// Same output setup as getTplOut, but after running, the bean args are turned into a tree
		// builder and the finished tree is returned.
		StringWriter out = new StringWriter();
		if (args == null)
			args = new HashMap();
		args.put("$out", out);
		odb865 beanArgs = createBeanArgs(args, context);
		((odb880) tpl).beanAction(beanArgs, context);
		TreeBuilder builder = odb3310.odb5260(beanArgs);
		return builder.endTree();

	}

	public Object run(TreeNode node, Map args, IServiceContext context) {
		if (node == null)
			return null;
		// Works on a clone so the default "c:div" tag leaves the caller's tree unchanged, and
		// copies the system id onto it.
		TreeNode data = node.cloneNode();
		data.setSystemId(node.getSystemId());
		if (data.getName().indexOf(':') < 0
				&& data.attribute("tpl:tag").stripedStringValue() == null)
			data.setAttribute("tpl:tag", "c:div");
		odb880 action = (odb880) compileNode(data,
				context);
		// Unlike loadObject, a null action here yields null instead of an exception.
		if (action == null)
			return null;
		odb865 beanArgs = createBeanArgs(args, context);
		action.beanAction(beanArgs, context);
		return beanArgs.getResult();
	}

	public TreeNode loadXml(String url, IServiceContext context) {
		if (url == null)
			return null;
		// Only a context that is an odb1776 can load the URL; otherwise the error is traced and
		// null returned, and parseSource then uses that context as its loader.
		if (!(context instanceof odb1776)) {
			Debug.traceErr("tplc.CAN_err_context_not_support_loading_resource::"
					+ context + "," + url);
			return null;
		}
		return parseSource(new odb1819(url),
				null, context);
	}

	/**
	 * Returns false when the URL is null or the context cannot load it, and true after running;
	 * the run result is discarded.
	 */
	public boolean tryRun(String url, Map args, IServiceContext context) {
		TreeNode node = loadXml(url, context);
		if (node == null)
			return false;
		run(node, args, context);
		return true;
	}

	public Object run(TreeNode node, IServiceContext context) {
		return run(node, null, context);
	}

	public Object compilePredicateNode(TreeNode info,
			IServiceContext context) {
		// Accepts a node without tpl:tag or with exactly "l:and"; any other tag is rejected. The
		// tag is then set to "l:and" on the caller's node.
		if (info.hasAttribute("tpl:tag")) {
			if (!info.getAttribute("tpl:tag").equals("l:and"))
				throw Exceptions.code("odb881.CAN_err_not_allow_node")
						.param(info);
		}
		info.setAttribute("tpl:tag", "l:and");
		return compileNode(info, context);
	}

	public IBeanBuilder getBeanBuilder(TreeNode info,
			IServiceContext context) {
		if (info.hasAttribute("tpl:tag")) {
			// An existing tag must contain ':' after at least one character: "loader:class"
			// passes, while ":x" and "x" fail. A node without a tag gets loader:class.
			if (info.attribute("tpl:tag").stringValue("").indexOf(":") <= 0)
				throw Exceptions.code("odb881.CAN_err_invalid_load_node")
						.param(info);
		} else {
			info.setAttribute("tpl:tag", "loader:class");
		}
		odb880 action = (odb880) compileNode(info, context);
		if (action == null)
			throw Exceptions.code("odb881.CAN_err_compile_null_action")
					.param(info);
		return new odb5243(action);

	}

	public IType getBeanType(TreeNode info, IServiceContext context) {
		return new odb5244(getBeanBuilder(info, context));
	}

	/**
	 * Class resolved lazily on first use; its name is the compiler attribute key under which the
	 * validator set being built is published.
	 */
	static Class validatorSetClass;

	public IValidatorSet compileValidatorSet(TreeNode info, IServiceContext context) {
		// Only a non-null node with children yields a set; otherwise the method returns null.
		if ((info != null) && info.hasChild()) {
			odb3272 cp = getCompiler(context);
			ValidatorSet validatorSet = new ValidatorSet();
			Class c1 = validatorSetClass;
			if (c1 == null){
				try{
					c1 = Class.forName("edu.valtarix.util.validate.spi.ValidatorSet");
				}catch(ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
				}
				validatorSetClass = c1;
			}
			// The set is published as a compiler attribute while the children compile, so their
			// compilation can reach it. The children must leave no content action, and the
			// attribute is removed once that check passes.
			cp.setAttribute(c1.getName(), validatorSet);
			odb880 action = odb883.odb5264(info.children(), context,
					cp);
			action = odb883.getAction(action);
			if (action != null)
				throw Exceptions.code(
						"odb881.CAN_err_validator_set_not_allow_content_action")
						.param(info);
			c1 = validatorSetClass;
			if (c1 == null){
				try{
					c1 = Class.forName("edu.valtarix.util.validate.spi.ValidatorSet");
				}catch(ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
				}
				validatorSetClass = c1;
			}
			cp.removeAttribute(c1.getName());

			return validatorSet;
		} else
			return null;

	}

	/**
	 * An IServiceCall is returned as is, odb880 and odb841 values are wrapped in their adapters,
	 * and any other non-null type throws a coded exception.
	 */
	public static IServiceCall toServiceCall(Object o) {
		if (o == null)
			return null;
		if (o instanceof IServiceCall)
			return (IServiceCall) o;
		if (o instanceof odb880)
			return new odb5245((odb880) o);
		if (o instanceof odb841)
			return new odb5246((odb841) o);
		throw Exceptions.code(
				"odb881.CAN_err_unknown_service_call_type")
				.param(o);
	}

	public static Object getToken(Map vars, String name) {
		return odb5239.getToken(name, vars);
	}

	public static Object parseExpression(String expr) {
		return odb3295.odb3361(expr);
	}

	public static Object parseExpressionList(String expr) {
		List list = odb842.odb1215
				.parseList(expr);
		if (list == null)
			return null;
		return new odb4537(list);
	}

	public static boolean isExpr(Object expr) {
		return expr instanceof odb841;
	}

	/**
	 * Only odb5237 values are actually checked; every other value, null included, counts as
	 * evaluable.
	 */
	public static boolean canEvaluate(Object expr, Map context) {
		if (expr instanceof odb5237) {
			return ((odb5237) expr).canEvaluate(context);
		} else
			return true;
	}

	/**
	 * A String is parsed again on every call before it is evaluated, and a null parse yields null;
	 * any type other than null, odb841 or String throws.
	 */
	public static Object evaluate(Object value, Map context) {
		if (value == null)
			return null;
		if (value instanceof odb841) {
			return ((odb841) value).evaluate(context);
		} else if (value instanceof String) {
			odb841 expr = odb3295.odb3361(value
					.toString());
			if (expr == null)
				return null;
			return expr.evaluate(context);
		} else
			throw Exceptions.code("odb881.CAN_err_unknown_expression_type")
					.param(value);
	}

	/**
	 * Evaluates the elements in order into a new list of the same size, so positions are kept; a
	 * null element evaluates to null.
	 */
	public static List evaluateList(List list, Map context) {
		if (list == null)
			return null;
		List result = new ArrayList(list.size());
		int n = list.size();
		for (int i = 0; i < n; ++i) {
			Object value = evaluate(list.get(i), context);
			result.add(value);
		}
		return result;
	}

	/**
	 * Keys are kept and only values are evaluated, into a new HashMap, so the input map is left
	 * unchanged.
	 */
	public static Map evaluateMapValues(Map map, Map context) {
		if (map == null) {
			return null;
		}
		Map result = new HashMap(map.size());
		Iterator i = map.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry entry = (Map.Entry) i.next();
			result.put(entry.getKey(), evaluate(entry.getValue(), context));
		}

		return result;
	}

	public static TreeNode evaluateNodeExpr(TreeNode node, Map context) {
		return odb5236.evaluateNodeExpr(node, context);
	}

	public static TreeNode parseNodeExpr(TreeNode node) {
		return odb5236.parseNodeExpr(node);
	}

	public Object parseValueExpression(TreeNode node, IServiceContext context) {
		odb841 expr;
		// A node with children is compiled as a body and wrapped as an expression; otherwise its
		// stripedStringValue text is parsed.
		if (node.getChildCount() > 0) {
			odb880 action = (odb880) compileBody(node, null,
					context);
			if (action == null)
				throw Exceptions.code("ds.CAN_err_null_expression")
						.param(node);
			expr = new odb5241(action);
		} else {
			String exprText = node.stripedStringValue();
			expr = (odb841) parseExpression(exprText);
		}
		if (expr == null)
			return null;
		// Without a baseVars list the bare expression is returned. Otherwise, logic "and" wraps it
		// in odb5235, and "or" wraps it in odb5238; "or" is also the default when logic is absent.
		// Any other logic value throws.
		List baseVars = node.attribute(BASE_VARS).listValue();
		if (baseVars == null)
			return expr;
		String logic = node.attribute(LOGIC).stripedStringValue(OR);
		if (logic.equals(AND))
			return new odb5235(baseVars, expr);
		else if (logic.equals(OR))
			return new odb5238(baseVars, expr);
		else
			throw Exceptions.code(
					"tpl.CAN_err_unknown_expression_logic_type").param(node);
	}

	/**
	 * Creates the "$transientVars" map on first use, so vars must be mutable. For example, setting
	 * "x" on an empty vars map leaves {$transientVars={x=value}}.
	 */
	public static void setTransientVar(Map vars, String name, Object value) {
		Map transientVars = (Map) vars.get("$transientVars");
		if (transientVars == null) {
			transientVars = new HashMap();
			vars.put("$transientVars", transientVars);
		}
		transientVars.put(name, value);
	}

	public static Object getBeanProperty(Object bean, String name) {
		return odb1149.odb1155(bean, name);
	}

	public static Object getProperty(Object o, String name) {
		return odb2523.getProperty(o, name, false);
	}

	/**
	 * Compiles with the system service context and no config.
	 */
	public static Object compileWebTpl(String content) {
		return compileWebTpl(content, null, SystemServiceContext.getInstance());
	}

	public static Object compileWebTpl(String content, TreeNode config,
			IServiceContext context) {
		// Text nodes are kept when parsing. A new TplC with a WebBACType whose always-create flag
		// is off does the compiling, and a non-null config is run on it first.
		TreeNode node = DomToTree.getInstance().allowText(true)
				.transform(content);
		TplC cp = new TplC();
		WebBACType webBacType;
		try {
			webBacType = new WebBACType();
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		webBacType.setAlwaysCreate(false);
		cp.setBACType(webBacType);
		if (config != null)
			cp.run(config, context);
		return cp.compileNode(node, context);
	}

	public Object compileInlineTpl(String text, IServiceContext context) {
		if ((text == null) || (text.length() <= 0))
			return null;
		// Text starting with "${" becomes a c:eval node with that text as expr, compiled under the
		// system context rather than the given one.
		if (text.indexOf("${") == 0) {
			TreeNode evalNode = TreeNode.make("c:eval");
			evalNode.setAttribute("expr", text);
			return compileNode(evalNode, SystemServiceContext.getInstance());
		} else {
			// Other text is wrapped as an empty element, so "c:out value='x'" becomes <c:out
			// value='x'/>.
			text = new StringBuffer("<").append(text).append("/>").toString();
			return compileNode(DomToTree.getInstance().transform(text), context);
		}

	}

}
