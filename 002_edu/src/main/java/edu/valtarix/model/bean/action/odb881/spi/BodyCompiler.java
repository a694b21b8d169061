/*
 * Compiles a tag into the action produced by its body alone, adding nothing for the tag itself.
 * The result is returned without the getAction unwrapping that the other compilers apply.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * 使用compileBody编译指定TreeNode以得到Action
 *
 */
public class BodyCompiler implements TagCompiler, TagMarker {

	public static final BodyCompiler INSTANCE = new BodyCompiler();

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		return TagUtils.compileBody(info, context, compileCtx);
	}

}
