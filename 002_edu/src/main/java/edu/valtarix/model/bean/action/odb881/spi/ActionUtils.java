/*
 * Static helpers for compiling a TreeNode tree into actions: they read and check a node's
 * attributes and children, parse attribute text into expressions, resolve resource paths through
 * the service context and join compiled children into groups, wrappers and filter chains. There
 * are two families of helpers. The odb880 family (wrapAction, findAction, applyRules,
 * buildGroupFrom) works through an odb3272 registry and odb3296 groups. The Action family
 * (compileTemplateTag, applyDirectives, compileInit, createBody) works through handlers, factories
 * and ActionSequence. buildSiblingsAfter calls registry.odb8641(true) after compiling the siblings
 * that follow a node, and the loop in buildGroupFrom checks odb8640() after each child, clears it
 * and stops there.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.config.loader.util.ConfigLoadUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.global.odb879;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.odb840.ExpressionUtils;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionChain;
import edu.valtarix.model.bean.action.ActionFilter;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb8159;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb867;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.AbstractActionCompiler;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.NamedHandler;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3372;
import edu.valtarix.model.bean.action.spi.ActionAdapter;
import edu.valtarix.model.bean.action.spi.WrappedAction;
import edu.valtarix.model.bean.action.spi.odb8480;
import edu.valtarix.model.bean.action.spi.odb8553;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.spi.odb1819;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.odb7255;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.set.map.odb2524;
import edu.valtarix.util.StringUtils;
import edu.valtarix.xml.util.odb1799;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;

public class ActionUtils implements odb3364 {

	/**
	 * Only an odb879 context has a context path to return; every other context gets the empty
	 * string.
	 */
	public static String getContextPath(IServiceContext ctx) {
		if (ctx instanceof odb879) {
			odb879 ictx = (odb879) ctx;
			return ictx.getContextPath();
		}
		return "";
	}

	/**
	 * Rewrites the attribute in place to the odb879 external path, and only for a plain value. An
	 * absent attribute, a value starting with "${" and any value containing ':' (a scheme or a
	 * prefix such as cp:) are left as they are. Returns true only when the attribute was
	 * rewritten.
	 */
	public static boolean resolveExternalAttr(TreeNode tt, String name,
			IServiceContext ctx) {
		String src = tt.attribute(name).stripedStringValue();
		if (src != null && !src.startsWith("${") && src.indexOf(':') < 0) {
			if (ctx instanceof odb879) {
				odb879 ictx = (odb879) ctx;
				src = ictx.getExternalPath(src);
				tt.setAttribute(name, src);
				return true;
			}
		}
		return false;
	}

	/**
	 * Throws CAN_err_unknown_tag_attribute for the first attribute name that is not in the array.
	 * Names containing ':' are exempt, so namespaced attributes never fail here.
	 */
	public static void checkAttributes(TreeNode tt, String[] attributes) {
		Map m = tt.getAttributes();
		Iterator it = m.keySet().iterator();
		while (it.hasNext()) {
			String k = (String) it.next();
			if (k.indexOf(':') >= 0)
				continue;
			// After the search, a equals attributes.length only when no entry matched. For
			// example, with {"a","b"} and key "c" the search ends at 2, which throws.
			int a = 0;
			for (int l = attributes.length; a < l; a++)
				if (attributes[a].equals(k))
					break;

			if (a == attributes.length)
				throw Exceptions
						.code("odb881.CAN_err_unknown_tag_attribute").param(
								k).param(tt);
		}
	}

	/**
	 * Maps each child's name to its parsed text, and returns null for a node without children. A
	 * child whose text parses to null is only traced and is still stored under its name. A
	 * repeated name throws CAN_err_duplicate_expr when put hands back a non-null earlier
	 * expression.
	 */
	public static Map parseExprs(TreeNode tt) {
		if (!tt.hasChild())
			return null;
		int size = tt.getChildCount();
		Map exprs = new HashMap(size);
		for (int a = 0; a < size; a++) {
			TreeNode ct = tt.child(a);
			String name = ct.getName();
			odb841 expr = odb3295.odb3361(ct
					.stripedStringValue());
			if (expr == null)
				Debug.traceErr("odb881.CAN_err_null_expr::" + ct);
			Object c = exprs.put(name, expr);
			if (c != null)
				throw Exceptions
						.code("odb881.CAN_err_duplicate_expr").param(ct);
		}
		return exprs;
	}

	/**
	 * Returns the {name, value} pairs of the children in child order, or null when the node has no
	 * children. Each child must pass parseParam, or the whole call throws.
	 */
	public static List parseParams(TreeNode t) {
		List params = null;
		int count = t.getChildCount();
		if (count > 0)
			params = new ArrayList(count);
		for (int a = 0; a < count; a++) {
			TreeNode ct = t.child(a);
			Object pp[] = parseParam(ct);
			params.add(pp);
		}
		return params;
	}

	/**
	 * Accepts any node whose name ends in "param", so a prefixed name such as "c:param" qualifies.
	 * The name comes from the name attribute. The value comes from the value attribute or, failing
	 * that, from the node's text. Either one missing throws.
	 */
	public static Object[] parseParam(TreeNode t) {
		if (!t.getName().endsWith("param"))
			throw Exceptions.code("odb881.CAN_err_not_param_node").param(t);
		odb841 name = getAttrExpr(t, "name");
		if (name == null)
			throw Exceptions.code("odb881.CAN_err_param_no_name_arg")
					.param(t);
		odb841 value = getValueExpr(t);
		if (value == null)
			throw Exceptions.code("odb881.CAN_err_param_no_value_arg")
					.param(t);
		return new Object[] { name, value };
	}

	/**
	 * With a type attribute, the instance comes from the type registered under that name, and an
	 * unknown name throws CAN_err_no_registered_type. Without one, ConfigLoadUtils builds the
	 * object from the node.
	 */
	public static Object createObject(TreeNode t, IServiceContext ctx,
			odb3272 registry) {
		String type = t.attribute("type").stripedStringValue();
		if (type != null) {
			IType tt = registry.getRegisteredType(type);
			if (tt == null)
				throw Exceptions
						.code("odb881.CAN_err_no_registered_type").param(
								type).param(t);
			return tt.getInstance(ctx);
		} else {
			return ConfigLoadUtils.loadObjectByType(t, null, ctx);
		}
	}

	/**
	 * An existing odb8480 is returned as it is, so repeated calls stack filters on one wrapper. An
	 * empty group gives null. A group for which odb8142() holds is replaced by its odb8141()
	 * member, which is then wrapped recursively. Anything else gets a new odb8480.
	 */
	public static odb8480 wrapAction(odb880 a) {
		Debug.check(a);
		if (a instanceof odb8480)
			return (odb8480) a;

		if (a instanceof odb3296) {
			odb3296 group = (odb3296) a;
			if (group.isEmpty())
				return null;
			else if (group.odb8142())
				return wrapAction(group.odb8141());
		}
		return new odb8480(a);
	}

	/**
	 * Unwraps groups by the same rules as wrapAction but without wrapping. An empty group gives
	 * null, an odb8142() group recurses into odb8141(), and anything else comes back unchanged.
	 */
	public static odb880 getAction(odb880 a) {
		if (a instanceof odb3296) {
			odb3296 group = (odb3296) a;
			if (group.isEmpty())
				return null;
			else if (group.odb8142())
				return getAction(group.odb8141());
		}
		return a;
	}

	/**
	 * A group is both an odb880 and an Action; it is unwrapped as an odb880.
	 */
	public static odb880 getAction(odb3296 a) {
		return getAction((odb880) a);
	}

	/**
	 * Rules are tried in list order. The first rule whose odb7742 accepts the node and whose
	 * odb8085 returns non-null wins. The result is null when none does.
	 */
	public static odb880 findAction(TreeNode tt, IServiceContext ctx,
			List rules, odb3272 registry) {
		int c = rules.size();
		for (int a = 0; a < c; a++) {
			odb3372 rule = (odb3372) rules.get(a);
			if (rule.odb7742(tt)) {
				odb880 action = rule.odb8085(tt, ctx,
						registry);
				if (action != null)
					return action;
			}
		}
		return null;
	}

	/**
	 * Every matching rule adds its filter. The action is wrapped in an odb8480 only while it is
	 * not yet an odb867, so after the first match later filters attach to the same wrapper. With
	 * no match the action comes back untouched.
	 */
	public static odb880 applyRules(TreeNode tt,
			IServiceContext ctx, odb880 action, List rules, odb3272 registry) {
		int c = rules.size();
		for (int a = 0; a < c; a++) {
			odb3372 rule = (odb3372) rules
					.get(a);
			if (rule.odb7742(tt)) {
				// The wrap happens as soon as a rule matches, even if that rule then returns a
				// null filter.
				if (!(action instanceof odb867))
					action = new odb8480(action);
				odb867 myaction = (odb867) action;
				odb866 filter = rule.apply(tt, ctx,
						registry);
				if (filter != null)
					filter.odb874(myaction);
			}
		}
		return action;
	}

	/**
	 * Appends the action to the group and returns whichever action is now last, for use as prev in
	 * the next call. A null action changes nothing. A nested group is flattened: its members are
	 * added one by one with prev threaded through, so adding [x, y] after p tries x against p,
	 * then y against x, and returns y. When prev is an odb8159 whose odb8160 accepts the action,
	 * the action is not appended and prev stays last.
	 */
	public static odb880 addAction(odb3296 group, odb880 prev, odb880 action) {
		Debug.check(group);

		if (action == null)
			return prev;

		if (action instanceof odb3296) {
			odb3296 ag = (odb3296) action;
			List list = ag.getActions();
			odb880 a = null;
			for (int t = 0, c = list.size(); t < c; t++) {
				a = (odb880) list.get(t);
				prev = addAction(group, prev, a);
			}
			return prev;
		} else {
			if (prev == null) {
				group.odb3307(action);
				return action;
			} else {
				if (prev instanceof odb8159) {
					odb8159 g = (odb8159) prev;
					if (g.odb8160(action))
						return prev;
				}
				group.odb3307(action);
				return action;
			}
		}
	}

	/**
	 * Uses odb3295.odb8820, and the raw attribute value, null included, is handed straight to it.
	 * getAttrExpr instead returns null itself for an absent attribute and parses with odb3361.
	 */
	public static odb841 parseAttrExpr(TreeNode t, String attr) {
		String es = t.attribute(attr).stripedStringValue();
		return odb3295.odb8820(es);
	}

	public static odb841 getTestExpr(TreeNode t) {
		odb841 expr = parseAttrExpr(t, "test");
		if (expr == null)
			throw Exceptions.code("odb881.CAN_err_no_test_arg").param(t);
		return expr;
	}

	public static odb841 getAttrExpr(TreeNode t, String attr) {
		String es = t.attribute(attr).stripedStringValue();
		if (es == null)
			return null;
		return odb3295.odb3361(es);
	}

	/**
	 * Rejects both an absent value and a value with "${" anywhere in it, such as "a${b}", so only
	 * literal text gets through.
	 */
	public static String getRequiredPlainAttr(TreeNode t, String attr) {
		String value = t.attribute(attr).stripedStringValue();
		if (value == null)
			throw Exceptions.code("odb881.CAN_err_not_allow_empty_arg")
					.param(attr).param(t);
		if (value.indexOf("${") >= 0)
			throw Exceptions.code(
					"odb881.CAN_err_arg_not_allow_el_expression").param(t)
					.param(attr);
		return value;
	}

	/**
	 * Same rules as getRequiredPlainAttr, except that an absent attribute yields null instead of
	 * throwing.
	 */
	public static String getOptionalPlainAttr(TreeNode t, String attr) {
		String value = t.attribute(attr).stripedStringValue();
		if (value == null)
			return null;
		if (value.indexOf("${") >= 0)
			throw Exceptions.code(
					"odb881.CAN_err_arg_not_allow_el_expression").param(t)
					.param(attr);
		return value;
	}

	/**
	 * The value attribute takes precedence. Otherwise the node's text is parsed through
	 * stringValue rather than stripedStringValue.
	 */
	public static odb841 getValueExpr(TreeNode t) {
		odb841 vexpr = getAttrExpr(t, "value");
		if (vexpr == null)
			vexpr = odb3295.odb3361(t.stringValue());
		return vexpr;
	}

	/**
	 * With items, the result is an ItemsRangeExpression where begin, end and step are optional.
	 * Without items, end is required and a numeric RangeExpression is built. For example,
	 * begin="0" end="9" gives a numeric range, while begin="1" alone throws.
	 */
	public static odb841 parseRangeExpr(TreeNode t) {
		odb841 iexpr = getAttrExpr(t, "items");
		odb841 bexpr = getAttrExpr(t, "begin");
		odb841 eexpr = getAttrExpr(t, "end");
		odb841 sexpr = getAttrExpr(t, "step");
		if (iexpr != null) {
			return new ItemsRangeExpression(iexpr, bexpr, eexpr, sexpr);
		}
		if (eexpr == null)
			throw Exceptions
					.code(
							"odb881.CAN_err_end_expr_or_items_expr_must_be_specified")
					.param(t);
		return new RangeExpression(bexpr, eexpr, sexpr);
	}

	public static odb3296 buildGroup(List list,
			IServiceContext ctx, odb3272 registry) {
        //noinspection UnnecessaryLocalVariable
		return buildGroupFrom(list, 0, ctx, registry, false);
	}

	/**
	 * A node without children is turned into an action from its object value through
	 * registry.odb8386, and a null value gives null. A node with children has them compiled as a
	 * group.
	 */
	public static odb880 buildAction(TreeNode t, IServiceContext ctx,
			odb3272 registry) {
		odb880 actionToAdd = null;
		int c = t.getChildCount();
		if (c == 0) {
			Object o = t.objectValue();
			if (o == null)
				actionToAdd = null;
			else {
				actionToAdd = (odb880) registry.odb8386(o);
			}
		} else {
			actionToAdd = buildGroup(t.children(), ctx, registry);
		}
		return actionToAdd;
	}

	/**
	 * Compiles list entries from index from onward through registry.odb906 and unwraps each one
	 * with getAction before adding it. A null list gives null, and a from at or past the size
	 * gives an empty group. The flag b is not read.
	 */
	public static odb3296 buildGroupFrom(List list, int from,
			IServiceContext ctx, odb3272 registry, boolean b) {
		if (list == null)
			return null;
		odb3296 ag = new odb3296();
		int count = list.size();
		for (int a = from; a < count; a++) {
			TreeNode ct = (TreeNode) list.get(a);
			odb880 action = registry.odb906(ct, ctx);
			action = getAction(action);
			// prev is null on every call, so merging through odb8160 only happens among the
			// members of a nested group being flattened.
			addAction(ag, null, action);
			// After each child, a set odb8640() flag is cleared and ends the loop, so the
			// remaining entries are not compiled by this call.
			if (registry.odb8640()) {
				registry.odb8641(false);
				break;
			}
		}
		return ag;
	}

	/**
	 * Compiles the siblings that follow t in its parent and then calls odb8641(true), which the
	 * loop in buildGroupFrom checks after each child. A node without a parent is traced and gets
	 * an empty group, and the flag is not set.
	 */
	public static odb3296 buildSiblingsAfter(TreeNode t,
			IServiceContext ctx, odb3272 registry, boolean b) {
		odb3296 ag = new odb3296();
		TreeNode pt = t.getParent();
		if (pt == null) {
			Debug.traceErr("odb881.CAN_err_null_parent::" + t);
			return ag;
		}
		int tindex = pt.indexOfChild(t);
		Debug.check(tindex >= 0);
		ag = buildGroupFrom(pt.children(), tindex + 1, ctx, registry, b);
		registry.odb8641(true);
		return ag;
	}

	public static void markSkipped(List list, int from) {
		int count = list.size();
		for (int a = from; a < count; a++) {
			TreeNode ct = (TreeNode) list.get(a);
			ct._setHiddenVar("@skip", Boolean.TRUE);
		}
	}

	public static boolean isSkipped(TreeNode ct) {
		return Coercions.toBoolean(ct
				._getHiddenVar("@skip"), false);
	}

	/**
	 * The src attribute is required. It is passed to loadBinaryResource without the absolute-path
	 * step that getSrcUrl applies.
	 */
	public static InputStream openSrcStream(TreeNode t, odb1776 ctx) {
		String src = t.attribute("src").stripedStringValue();
		if (src == null)
			throw Exceptions.code("odb881.CAN_err_missing_src_arg").param(t);
		return ctx.loadBinaryResource(src);
	}

	/**
	 * The src attribute is required. It becomes an absolute path for an odb1821 context unless it
	 * starts with "${", so EL values are left for later evaluation.
	 */
	public static String getSrcUrl(TreeNode t, IServiceContext ctx) {
		String src = t.attribute("src").stripedStringValue();
		if (src == null)
			throw Exceptions.code("odb881.CAN_err_missing_src_arg").param(t);
		if (!src.startsWith("${") && ctx instanceof odb1821) {
			odb1821 ictx = (odb1821) ctx;
			src = ictx.getAbsolutePath(src);
		}
		return src;
	}

	/**
	 * Same resolution rules as getSrcUrl for any attribute, but an absent attribute yields null
	 * instead of throwing.
	 */
	public static String getAttrUrl(TreeNode t, String attr, IServiceContext ctx) {
		String src = t.attribute(attr).stripedStringValue();
		if (src == null)
			return null;
		if (!src.startsWith("${") && ctx instanceof odb1821) {
			odb1821 ictx = (odb1821) ctx;
			src = ictx.getAbsolutePath(src);
		}
		return src;
	}

	public static TreeNode loadSrcNode(TreeNode t, IServiceContext ctx) {
		String src = getSrcUrl(t, ctx);
		// The context must also be an odb1776, or this cast throws ClassCastException.
		return loadNode(src, (odb1776) ctx);
	}

	/**
	 * Parses through the odb1799 singleton. A non-null result gets its document URL set: the
	 * absolute path for an odb879 context, or src as given for any other context.
	 */
	public static TreeNode loadNode(String src, odb1776 ctx) {
		odb1799 xmls = odb1799.getInstance();
		TreeNode tt = xmls.odb1830(new odb1819(src), ctx);
		if (tt != null) {
			if (ctx instanceof odb879) {
				odb879 ictx = (odb879) ctx;
				String fp = ictx.getAbsolutePath(src);
				tt.setDocUrl(fp);
			} else
				tt.setDocUrl(src);
		}
		return tt;
	}

	/*
	 * src url;template url.
	 */
	public static TreeNode loadNodeWithTemplate(String url, String template,
			odb1776 loader) {
		// The template is compiled into a Transformer first, and that Transformer is applied while
		// loading url. Both are resolved through the same loader.
		odb1799 xmls = odb1799.getInstance();
		Transformer tpl = xmls.odb1806(new odb1819(
				template), loader);
		return xmls.odb1805(tpl, new odb1819(url), loader);
	}

	/**
	 * True only for a string that, once stripped, is exactly "${" + name + "}". For example, with
	 * name "x", " ${x} " gives true, while "${x.y}" and "${ x }" give false. A value that is not a
	 * string gives false.
	 */
	public static boolean isElRef(String name, Object value) {
		Debug.check(name);
		boolean ref = false;
		if (value instanceof String) {
			value = StringUtils.strip(value.toString());
			if(value==null)
				return false;
			if (((String) value).startsWith("${")
					&& ((String) value).endsWith("}")) {
				value = ((String) value).substring(2, ((String) value).length() - 1);
				if (name.equals(value)) {
					ref = true;
				}
			}
		}
		return ref;
	}


	public static boolean isTplName(String name) {
		return name.startsWith("tpl:");
	}

	/**
	 * Works on a copy, so the caller's map is not changed. The copy goes through odb2524.odb5908
	 * once for each of the prefixes tpl:, cp: and xmlns:, then through odb8839 with "expr_". An
	 * empty result comes back as null.
	 */
	public static Map filterArgs(Map m) {
		if (m == null)
			return null;
		m = new HashMap(m);
		odb2524.odb5908(m,
				"tpl:");
		odb2524.odb5908(m,
				"cp:");
		odb2524.odb5908(m,
				"xmlns:");
		odb3295.odb8839(m, "expr_");
		return m.isEmpty() ? null : m;
	}

	public static Map filterArgs(TreeNode t) {
		return filterArgs(t.getAttributes());
	}

	/**
	 * Takes the cp: entries through odb5909 and runs odb8839 on them. A null or empty result is
	 * reported as null.
	 */
	public static Map extractCpArgs(Map m) {
		if (m == null)
			return null;
		m = odb2524.odb5909(m,
				"cp:", true);
		odb3295.odb8839(m, "expr_");
		
		return m == null || m.isEmpty() ? null : m;
	}

	public static Map extractCpArgs(TreeNode t) {
		return extractCpArgs(t.getAttributes());
	}

	/**
	 * True as soon as any key starts with "cp:". A null map gives false.
	 */
	public static boolean hasCpArgs(Map m) {
		if (m == null)
			return false;
		Iterator it = m.keySet().iterator();
		String k;
		while (it.hasNext()) {
			k = (String) it.next();
			if (k.startsWith("cp:"))
				return true;
		}
		return false;
	}

	/**
	 * Every name in demandArgs must be present as an attribute, and the first missing one throws.
	 */
	public static void checkDemandArgs(TreeNode t, Collection demandArgs) {
		if (demandArgs == null)
			return;
		String key;
		for (Iterator it = demandArgs.iterator(); it.hasNext();) {
			key = (String) it.next();
			if (!t.hasAttribute(key))
				throw Exceptions.code(
						"odb881.CAN_err_missing_demand_arg")
						.param(key).param(t);
		}
	}

	/**
	 * Once the demanded attributes are confirmed, every attribute must be either demanded or
	 * listed in otherArgs. Exempt are keys starting with tpl: or xmlns: and any other namespaced
	 * key except cp:. For example, with demand {"var"} and other {"items"}, the attributes var,
	 * items and c:id pass, while "foo" and "cp:foo" both throw CAN_err_unexpected_arg. A null
	 * otherArgs turns the unexpected-attribute check off.
	 */
	public static void checkArgs(TreeNode t, Collection demandArgs,
			Collection otherArgs) {
		checkDemandArgs(t, demandArgs);
		if (otherArgs == null)
			return;
		Map args = t.getAttributes();
		String key;
		boolean found = false;
		for (Iterator it = args.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();
			if (key.startsWith("tpl:")
					|| key.startsWith("xmlns:"))
				continue;

			found = false;
			if (demandArgs != null)
				found = demandArgs.contains(key);
			if (!found) {
				if (otherArgs != null)
					found = otherArgs.contains(key);
			}
			if (!found) {
				// namespaced arguments other than cp: are allowed
				if (key.indexOf(':') >= 0
						&& !key.startsWith("cp:")) {
					continue;
				}
				throw Exceptions.code(
						"odb881.CAN_err_unexpected_arg").param(key).param(t);
			}

		}

	}

	/**
	 * Every name in the collection must appear as a child name, and the first missing one throws.
	 */
	public static void checkDemandChildren(TreeNode tt, Collection c) {
		if (c == null)
			return;
		String key;
		for (Iterator it = c.iterator(); it.hasNext();) {
			key = (String) it.next();
			if (!tt.hasChild(key))
				throw Exceptions.code(
						"odb881.CAN_err_missing_demand_child").param(key).param(
						tt);
		}
	}

	/**
	 * Unlike checkArgs, child names get no namespace exemption: each child must be listed in
	 * demandChild or otherChild. A null otherChild turns this check off.
	 */
	public static void checkChildren(TreeNode tt, Collection demandChild,
			Collection otherChild) {
		checkDemandChildren(tt, demandChild);
		if (otherChild == null)
			return;

		int c = tt.getChildCount();
		boolean found;
		String key;
		for (int a = 0; a < c; a++) {
			TreeNode ct = tt.child(a);
			key = ct.getName();
			found = false;
			if (demandChild != null)
				found = demandChild.contains(key);
			if (!found) {
				if (otherChild != null)
					found = otherChild.contains(key);
			}
			if (!found)
				throw Exceptions.code("odb881.CAN_err_unexpected_child")
						.param(key).param(tt);
		}
	}

	/**
	 * The change tree comes either from the change attribute, which is resolved for an odb1821
	 * context and loaded (a null result throws), or from a clone of this node renamed "change"
	 * when it has children. Only when there is a change tree is src run through odb7255; otherwise
	 * src is returned as it was.
	 */
	public static TreeNode applyChange(TreeNode src, TreeNode t,
			IServiceContext ctx) {
		TreeNode change = null;
		String tpl = t.attribute("change").stripedStringValue();
		if (tpl != null) {
			if (ctx instanceof odb1821) {
				tpl = ((odb1821) ctx).getAbsolutePath(tpl);
			}
			change = loadNode(tpl, (odb1776) ctx);
			if (change == null)
				throw Exceptions.code("odb881.CAN_err_template_null_change")
						.param(t);
		} else {
			if (t.hasChild()) {
				change = t.cloneNode();
				change.setName("change");
			}
		}
		if (change != null) {
			odb7255 xslt = new odb7255(change);
			src = xslt.transform(src, null);
		}
		return src;
	}

	/**
	 * A scope filter is added only when there are vars, isolation or imports; exps alone does not
	 * add one. The odb8553 filter is attached to the wrapper from wrapAction, which is returned in
	 * place of the action.
	 */
	public static odb880 addScopeFilter(odb880 action, Map vars,
			boolean isolate, List imps, List exps) {
		if (vars == null && !isolate && imps == null)
			return action;
		odb866 filter = new odb8553(
				vars, isolate, imps, exps);
		odb8480 ferAction = wrapAction(action);
		filter.odb874(ferAction);
		return ferAction;
	}

	/**
	 * A null action gives null, and a null filter returns the action unwrapped. If the action is
	 * already an odb8480, the filter joins that same wrapper.
	 */
	public static odb880 addFilter(odb880 action,
			odb866 filter) {
		if (action == null)
			return null;
		if (filter == null)
			return action;
		odb8480 ferAction = wrapAction(action);
		filter.odb874(ferAction);
		return ferAction;
	}

	/**
	 * Performs resolveExternalAttr and discards whether the attribute was rewritten.
	 */
	public static void checkAttribute(TreeNode tt, String name, IServiceContext ctx) {
		resolveExternalAttr(tt, name, ctx);
	}

	public static boolean isSkippedTag(TreeNode ct) {
		return isSkipped(ct);
	}

	/**
	 * The attribute parsed as a value expression; null when the attribute is absent.
	 */
	public static Expression findExpression(TreeNode t, String attr) {
		return ExpressionUtils.parseValue(t.attribute(attr).stripedStringValue());
	}

	public static Expression getExpression(TreeNode t, String attr) {
		// Same result as findExpression.
		return findExpression(t, attr);
	}

	/**
	 * The attribute parsed as an expression, "${...}" or bare; null when absent.
	 */
	public static Expression getAttrExpression(TreeNode t, String attr) {
		return ExpressionUtils.parseExpression(t.attribute(attr).stripedStringValue());
	}

	/**
	 * Throws CAN_err_no_test_arg when the test attribute gives no expression.
	 */
	public static Expression getTestExpression(TreeNode t) {
		Expression expr = getAttrExpression(t, "test");
		if (expr == null)
			throw Exceptions.code("odb881.CAN_err_no_test_arg").param(t);
		return expr;
	}

	public static String getString(TreeNode t, String attr) {
		// Rejects "${" values just as getOptionalPlainAttr does.
		return getOptionalPlainAttr(t, attr);
	}

	public static String getStringValue(TreeNode t, String attr) {
		// Returns the stripped text as it stands: "${" is allowed and nothing is parsed.
		return t.attribute(attr).stripedStringValue();
	}

	public static List getParams(TreeNode t) {
		return parseParams(t);
	}

	public static Action getAction(Action a) {
		// Unwrapping in the Action family is left to TagUtils.getAction.
		return TagUtils.getAction(a);
	}

	/**
	 * The children of the node created in order through the action context.
	 */
	public static Action buildChildAction(TreeNode t, IServiceContext ctx,
			ActionContext actionContext) {
		ActionSequence sequence = new ActionSequence();
		for (int a = 0, c = t.getChildCount(); a < c; a++) {
			sequence.add(actionContext.create(t.child(a), ctx));
		}
		return sequence.getAction();
	}

	/**
	 * The children of an init node compiled in order; the init node itself gives no output.
	 */
	public static Action compileInit(TreeNode t, IServiceContext ctx, ActionFactory factory) {
		ActionSequence sequence = new ActionSequence();
		for (int a = 0, c = t.getChildCount(); a < c; a++) {
			sequence.add(factory.compileNode(t.child(a), ctx));
		}
		return sequence.getAction();
	}

	/**
	 * The plain-family form of wrapAction: null for an empty list, a WrappedAction as it is, and
	 * any other action wrapped, adapted to an odb880 action first when it is none.
	 */
	public static WrappedAction wrapAction(Action a) {
		Debug.check(a);
		a = getAction(a);
		if (a == null)
			return null;
		if (a instanceof WrappedAction)
			return (WrappedAction) a;
		return new WrappedAction(ActionAdapter.adapt(a));
	}

	/**
	 * The plain-family form of findAction: handlers are tried in list order, and the first one
	 * that matches the node and gives an action wins; null when none does.
	 */
	public static Action compileTemplateTag(TreeNode tt, IServiceContext ctx,
			List handlers, ActionFactory compiler) {
		for (int a = 0, c = handlers.size(); a < c; a++) {
			NamedHandler handler = (NamedHandler) handlers.get(a);
			if (handler.matches(tt)) {
				Action action = handler.compile(tt, ctx, compiler);
				if (action != null)
					return action;
			}
		}
		return null;
	}

	/**
	 * The plain-family form of applyRules: the action is wrapped on the first matching handler
	 * only, so every later filter attaches to the same wrapper; with no match it comes back
	 * unchanged.
	 */
	public static Action applyDirectives(TreeNode tt, IServiceContext ctx,
			Action action, List handlers, ActionFactory compiler) {
		for (int a = 0, c = handlers.size(); a < c; a++) {
			NamedHandler handler = (NamedHandler) handlers.get(a);
			if (handler.matches(tt)) {
				if (!(action instanceof ActionChain))
					action = wrapAction(action);
				ActionFilter filter = handler.apply(tt, ctx, compiler);
				if (filter != null)
					filter.attach((ActionChain) action);
			}
		}
		return action;
	}

	/**
	 * The action that a filter tag wraps, the plain-family form of buildAction: the children
	 * compiled in order; for a node without children and withValue set, its value as the compiler
	 * outputs it. Null when there is neither. The compiler is the AbstractActionCompiler that
	 * passes itself to its tag processors.
	 */
	public static Action compileFilterTarget(TreeNode t, IServiceContext ctx,
			TagCompiler compiler, boolean withValue) {
		// A TagCompiler that is not an AbstractActionCompiler makes this cast throw
		// ClassCastException. The same object then serves compileInit as its factory.
		AbstractActionCompiler c = (AbstractActionCompiler) compiler;
		if (t.getChildCount() == 0) {
			Object o = withValue ? t.objectValue() : null;
			return o == null ? null : c.valueNode(o);
		}
		return compileInit(t, ctx, c);
	}

	/**
	 * The children of the node created in order through the factory; null when none gives an
	 * action.
	 */
	public static Action createBody(TreeNode t, IServiceContext ctx,
			edu.valtarix.model.bean.action.odb881.ActionFactory factory) {
		ActionSequence sequence = new ActionSequence();
		for (int a = 0, c = t.getChildCount(); a < c; a++) {
			sequence.add(factory.createAction(t.child(a), ctx));
		}
		return sequence.getAction();
	}

}
