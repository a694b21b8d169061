/*
 * Compiles a tag that declares a variable backed by a proxy type. With a type attribute, the type
 * must already be registered in the CompileContext by an earlier class tag. Otherwise the type is
 * built inline from this tag's own implements attribute and child method tags.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.ClassVarAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/** 声明一个对象，对象由特定类型实现 */
public class ClassVarCompiler implements TagCompiler, TagMarker {
	public static final ClassVarCompiler INSTANCE = new ClassVarCompiler();

	public static final String[] ATTRIBUTES = new String[] { "var", "type", "class",
		"implements",
		"ignoreUnknown" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		TagUtils.checkAttributes(info, ATTRIBUTES);

		String varName = TagUtils.optString(info, "var");
		String typeName = TagUtils.optString(info, "type");

		IType type;
		if (typeName != null) {
			type = compileCtx.getRegisteredType(typeName);
			// An unknown type name fails at compile time, and the error names both the type and
			// the tag.
			if (type == null) {
				throw Exceptions.code("odb881.CAN_err_unknown_class_type").param(typeName).param(
						info);
			}
		}
		else {
			type = ClassDefCompiler.createClassType(info, context, compileCtx);
		}

		return new ClassVarAction(type, varName);
	}
}
