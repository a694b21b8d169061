/*
 * Compiles a transform tag node into an XsltAction. The input comes from the xml expression or,
 * when there is none, from the node's single child compiled by the compiler; in that case the
 * child must give an action or xmlSystemId must be set. A stylesheet is required as xslt,
 * xsltSystemId or both, while var, scope and result are passed on unchecked.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.XsltAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "x:transform" tag: transforms an xml input with an xslt stylesheet.
 */
public class odb8283 implements odb3273, odb3364 {
	public static final odb8283 odb1215 = new odb8283();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "xml", "xmlSystemId", "xslt",
			"xsltSystemId", "var", "scope", "result" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 xml = odb883.odb6749(info, "xml");
		odb841 xmlSystemId = odb883.odb6749(info, "xmlSystemId");
		odb880 xmlBody = null;
		// With no xml attribute, exactly one child node supplies the input document.
		if (xml == null) {
			if (info.getChildCount() != 1)
				throw Exceptions.code("odb881.CAN_err_xtransform_child_count_not_one").param(info);
			// Only child 0 is compiled, through compiler.odb906 directly, not the whole child list
			// through odb3304.
			xmlBody = odb883.getAction(compiler.odb906(info.child(0), context));
			// A child that compiles to no action is still accepted when xmlSystemId is given, and
			// xmlBody then stays null.
			if (xmlBody == null && xmlSystemId == null)
				throw Exceptions.code("odb881.CAN_err_xtransform_child_no_content").param(info);
		}
		odb841 xslt = odb883.odb6749(info, "xslt");
		odb841 xsltSystemId = odb883.odb6749(info, "xsltSystemId");
		if (xslt == null && xsltSystemId == null)
			throw Exceptions.code("odb881.CAN_err_xtransform_no_xslt_arg").param(info);
		String var = odb883.odb8681(info, "var");
		String scope = odb883.odb8681(info, "scope");
		odb841 result = odb883.odb6749(info, "result");
		// When the xml attribute is present, xmlBody stays null and the children are not compiled
		// here.
		return new XsltAction(xml, xmlBody, xslt, xmlSystemId, xsltSystemId, var, scope, result);
	}
}
