package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:catch" tag: an error of the siblings that follow it is put into the exception variable
 * and the tag's body runs instead.
 */
public class odb8224 implements odb3273, odb3364 {
	public static final odb8224 odb1215 = new odb8224();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "position", "exception" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		// position defaults to "first" and exception to "exception".
		String position = info.attribute("position").stripedStringValue("first");
		String exception = info.attribute("exception").stripedStringValue("exception");
		odb880 body = odb883.getAction(odb883.odb3304(info, context, compiler));
		// A catch with an empty body is an error.
		if (body == null)
			throw Exceptions.code("odb881.CAN_err_bean_catch_no_content").param(info);
		// The following siblings are built here, and the enclosing group stops after this tag.
		odb880 rest = odb883.getAction(odb883.buildSiblingsAfter(info, context, compiler, false));
		if (rest == null)
			return null;
		return odb883.addFilter(rest, new CatchStepFilter(position, exception, body));
	}
}
