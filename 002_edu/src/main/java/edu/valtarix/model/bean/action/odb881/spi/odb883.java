/*
 * Gives the static helpers of ActionUtils other names for the tag compilers in this package, such
 * as odb8279, odb8280 and odb8283. Those compilers check attribute names with odb3358, read plain
 * attributes with odb8681, read expressions with odb6747 or odb6749, and compile children with
 * odb3304. Each method is a single call with the same arguments, and no state is kept.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.spi.odb8480;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The tag compiling helpers of ActionUtils under the names that the tags and compilers call;
 * each method hands over to the ActionUtils method that does the work.
 */
public class odb883 extends ActionUtils {

	/**
	 * Each tag compiler shown calls this first, before it reads any attribute.
	 */
	public static void odb3358(TreeNode tt, String[] attributes) {
		checkAttributes(tt, attributes);
	}

	/**
	 * The callers take a null result as an absent attribute; odb8279, for one, throws when var
	 * comes back null.
	 */
	public static String odb8681(TreeNode t, String attr) {
		return getOptionalPlainAttr(t, attr);
	}

	public static String odb8685(TreeNode t, String attr) {
		return getRequiredPlainAttr(t, attr);
	}

	/**
	 * When odb8280 gets null here, it uses info.hasAttribute to tell an attribute that gives no
	 * expression apart from one that is absent.
	 */
	public static odb841 odb6747(TreeNode t, String attr) {
		return parseAttrExpr(t, attr);
	}

	/**
	 * Used for attributes such as value, xml and xslt, where the callers take null as absent.
	 */
	public static odb841 odb6749(TreeNode t, String attr) {
		return getAttrExpr(t, attr);
	}

	public static odb841 odb8822(TreeNode t) {
		return parseRangeExpr(t);
	}

	/**
	 * Compiles the children of t into one action; callers pass the result through getAction and
	 * treat null as no content.
	 */
	public static odb880 odb3304(TreeNode t, IServiceContext ctx, odb3272 registry) {
		return buildAction(t, ctx, registry);
	}

	public static odb3296 odb5264(List list, IServiceContext ctx, odb3272 registry) {
		return buildGroup(list, ctx, registry);
	}

	public static odb8480 odb8390(odb880 a) {
		return wrapAction(a);
	}

	public static Map odb3327(TreeNode t) {
		return filterArgs(t);
	}

	/**
	 * The same filterArgs call as the node overload above, taking a map instead of a node.
	 */
	public static Map odb3327(Map m) {
		return filterArgs(m);
	}

	public static Map odb8840(TreeNode t) {
		return extractCpArgs(t);
	}

	public static Map odb8690(TreeNode tt) {
		return parseExprs(tt);
	}

	public static Object odb8692(TreeNode t, IServiceContext ctx, odb3272 registry) {
		return createObject(t, ctx, registry);
	}

	public static void odb8694(TreeNode t, Collection demandArgs) {
		checkDemandArgs(t, demandArgs);
	}

	public static void odb8844(TreeNode t, Collection demandArgs, Collection otherArgs) {
		checkArgs(t, demandArgs, otherArgs);
	}

	public static void odb8847(TreeNode tt, Collection demandChild, Collection otherChild) {
		checkChildren(tt, demandChild, otherChild);
	}

	public static TreeNode odb8849(TreeNode src, TreeNode t, IServiceContext ctx) {
		return applyChange(src, t, ctx);
	}

	public static odb880 odb8852(odb880 action, Map vars, boolean isolate, List imps, List exps) {
		return addScopeFilter(action, vars, isolate, imps, exps);
	}

	public static String odb8832(TreeNode t, IServiceContext ctx) {
		return getSrcUrl(t, ctx);
	}

	public static String odb3365(TreeNode t, String attr, IServiceContext ctx) {
		return getAttrUrl(t, attr, ctx);
	}

	public static TreeNode odb957(String src, odb1776 ctx) {
		return loadNode(src, ctx);
	}

	public static TreeNode odb8187(String url, String template, odb1776 loader) {
		return loadNodeWithTemplate(url, template, loader);
	}

	public static boolean odb890(String name, Object value) {
		return isElRef(name, value);
	}
}
