/*
 * Compiles the c:url tag into a UrlParamAction built from three parts: the var name, the value
 * expression and the parsed param children; a missing var or value fails the compile.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.UrlParamAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.List;

/**
 * The "c:url" tag: builds a url from value and the param children and stores it in var.
 */
public class odb8279 implements odb3273, odb3364 {
	public static final odb8279 odb1215 = new odb8279();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "var", "value" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String var = odb883.odb8681(info, "var");
		if (var == null)
			throw Exceptions.code("odb881.CAN_err_url_action_no_var_arg").param(info);
		// Unlike var, which is read as a plain string, value is kept as an odb841 expression.
		odb841 value = odb883.odb6749(info, "value");
		if (value == null)
			throw Exceptions.code("odb881.CAN_err_url_action_no_value_arg").param(info);
		// The params are read only after both required attributes are found, so a missing
		// attribute is reported before any param is parsed.
		List params = odb883.parseParams(info);
		return new UrlParamAction(var, value, params);
	}
}
