package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.ActionStep;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag that compiles into a step of the enclosing action rather than into an action of its
 * own. The step is handed to the enclosing action through the compile context.
 */
public abstract class AbstractStepTag implements TagCompiler {
	public abstract ActionStep compileStep(TreeNode info, IServiceContext context,
			CompileContext compileCtx);
}
