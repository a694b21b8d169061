package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.ClassVarAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag that names a type in one attribute and creates an object of that type, stored in var when
 * one is given. Subclasses choose the attribute and how the type is made from its text.
 */
public abstract class AbstractTypeSpec implements TagCompiler, TagMarker {

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		String src = TagUtils.reqString(info, getTypeAttrName());
		String varName = TagUtils.optString(info, "var");
		IType type = createType(src, info, compileCtx);
		return new ClassVarAction(type, varName);
	}

	protected abstract String getTypeAttrName();

	protected abstract IType createType(String src, TreeNode info, CompileContext compileCtx);
}
