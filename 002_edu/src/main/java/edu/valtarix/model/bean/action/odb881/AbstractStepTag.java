package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionStep;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag that compiles into a step placed around the action of the enclosing tag, rather than
 * into an action of its own. The enclosing tag obtains the step through compileStep; compiled on
 * its own, as a plain tag, a step tag is an error.
 */
public abstract class AbstractStepTag implements TagCompiler {

	public abstract ActionStep compileStep(TreeNode info, IServiceContext context,
			CompileContext compileCtx);

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		throw Exceptions.code("odb881.CAN_err_step_tag_outside_action").param(info);
	}
}
