/*
 * Compiles a positioned step: the tag's children become one action attached at the given position,
 * which defaults to "first".
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.ActionStep;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.AbstractStepTag;
import edu.valtarix.model.bean.action.spi.PositionedStep;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class PositionedCompiler extends AbstractStepTag {
	public static final PositionedCompiler INSTANCE = new PositionedCompiler();

	public ActionStep compileStep(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		String position = info.attribute("position").stripedStringValue("first");
		Action action = TagUtils.compileList(info.children(), context, compileCtx);
		action = TagUtils.getAction(action);
		// An empty body yields no step rather than an error, unlike a catch tag.
		if (action == null) return null;
		return new PositionedStep(position, action);
	}
}
