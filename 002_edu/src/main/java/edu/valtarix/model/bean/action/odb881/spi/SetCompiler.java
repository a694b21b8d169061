/*
 * Compiles a set tag by evaluating its value at compile time against the CompileContext's argument
 * variables. The result is wrapped in a ConstExpr, so the SetVarAction assigns that fixed value
 * each time it runs. The default expression is used only when value evaluates to null, and the
 * optional scope is passed through unchanged.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.odb840.ConstExpr;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.SetVarAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

/** 编译&lt;set&gt;标签对应的SetVarAction对象 */
public class SetCompiler implements TagCompiler, TagMarker {
	public static final SetCompiler INSTANCE = new SetCompiler();

	public static String[] ATTRIBUTES = new String[] { "var", "value", "default",
		"scope" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		TagUtils.checkAttributes(info, ATTRIBUTES);
		String varName = TagUtils.reqString(info, "var");
		Expr valueExpr = TagUtils.getExprValue(info, "value");
		Expr defaultExpr = TagUtils.getExprValue(info, "default");
		String scope = info.attribute("scope").stripedStringValue();
		// / step1: check all arguments
		if (valueExpr == null) throw Exceptions.code("odb881.CAN_err_set_no_value_arg").param(
				info);

		Map vars = compileCtx.getArgs().getVars();

		Object value = valueExpr.evaluate(vars);
		// A default replaces only a null result; for example, a value that evaluates to 0 or "" is
		// kept.
		if (value == null && defaultExpr != null) {
			value = defaultExpr.evaluate(vars);
		}

		if (Debug.isOn()) {
			// 调试模式下通过序列化再反序列化复制该值
			byte[] bytes = IoUtils.serialize(value);
			value = IoUtils.deserialize(bytes);
		}
		// The constant captures the compile-time result, so changes to the variables after
		// compilation are not seen when the action runs.
		ConstExpr cexpr = new ConstExpr(value);
		return new SetVarAction(varName, cexpr, null, scope);
	}
}
