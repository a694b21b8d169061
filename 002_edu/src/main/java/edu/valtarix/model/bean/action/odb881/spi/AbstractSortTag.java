package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.SortStrategy;
import edu.valtarix.java.odb840.ConstantExpression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.AssignAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag that gives the sort strategy of createSortStrategy: stored in var when one is given, else
 * as the result of the action.
 */
public abstract class AbstractSortTag implements TagCompiler, TagMarker {

	public static final String[] ATTRIBUTES = new String[] { "var" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		TagUtils.checkAttributes(info, ATTRIBUTES);
		String varName = TagUtils.optString(info, "var");
		return new AssignAction(varName, new ConstantExpression(createSortStrategy()));
	}

	protected abstract SortStrategy createSortStrategy();
}
