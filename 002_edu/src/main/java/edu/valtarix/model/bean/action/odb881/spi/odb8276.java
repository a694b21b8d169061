package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.PathContext;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.tpl.odb3335;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "tpl:define" tag: defines its body as a named part of the template, kept in the parts
 * holder that the compiler carries as the "_tplActionPart" attribute.
 */
public class odb8276 implements odb3273, odb3364 {
	public static final odb8276 odb1215 = new odb8276();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "id", "delay" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		// One parts holder per compiler, created on the first define, so later defines see
		// earlier definitions.
		odb3335 parts = (odb3335) compiler.getAttribute(TPL_ACTION_PART);
		if (parts == null) {
			parts = new odb3335();
			compiler.setAttribute(TPL_ACTION_PART, parts);
		}
		odb841 idExpr = odb883.odb6749(info, "id");
		if (idExpr == null)
			throw Exceptions.code("odb881.CAN_err_tpl_define_no_id_arg").param(info);
		String id = Coercions.toString(idExpr.evaluate(compiler.odb5258().getVars()), null);
		if (id == null)
			throw Exceptions.code("odb881.CAN_err_tpl_define_null_id_arg").param(info);
		// Parts are keyed by id and by the path of the template that defines them.
		String path = "";
		if (context instanceof PathContext)
			path = ((PathContext) context).getCurrentPath();
		// A delayed define only registers its body, so nothing runs where it appears.
		boolean delay = info.attribute("delay").booleanValue(true);
		if (parts.matchesPath(id, path))
			return delay ? null : parts.getPart(id);
		odb880 action = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (action == null)
			throw Exceptions.code("odb881.CAN_err_tpl_define_no_content").param(info);
		parts.addPart(id, path, action);
		return delay ? null : action;
	}
}
