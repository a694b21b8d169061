package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:final" tag: its body runs after the siblings that follow it, even when they fail.
 */
public class odb8244 implements odb3273, odb3364 {
	public static final odb8244 odb1215 = new odb8244();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "position" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String position = info.attribute("position").stripedStringValue("first");
		odb880 body = odb883.getAction(odb883.odb3304(info, context, compiler));
		// The following siblings are built here, and the enclosing group stops after this tag.
		odb880 rest = odb883.getAction(odb883.buildSiblingsAfter(info, context, compiler, false));
		// An empty body adds no step; with nothing after it, the body runs in place.
		if (body == null)
			return rest;
		if (rest == null)
			return body;
		return odb883.addFilter(rest, new FinallyStepFilter(position, body));
	}
}
