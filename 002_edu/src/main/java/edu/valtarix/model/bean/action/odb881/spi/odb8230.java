package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8445;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:condition" tag: its body is the condition, such as a logic tag, and the result it leaves
 * decides whether the siblings that follow the tag run; the inline form of a library
 * conditionTag.
 */
public class odb8230 implements odb3273, odb3364 {
	public static final odb8230 odb1215 = new odb8230();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "position" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String position = info.attribute("position").stripedStringValue("first");
		odb880 condition = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (condition == null)
			throw Exceptions.code("odb881.CAN_err_condition_tag_no_body").param(info);
		// The following siblings are built here, and the enclosing group stops after this tag.
		odb880 rest = odb883.getAction(odb883.buildSiblingsAfter(info, context, compiler, false));
		// With nothing to guard, the condition has no effect.
		if (rest == null)
			return null;
		return odb883.addFilter(rest, new odb8445(position, condition));
	}
}
