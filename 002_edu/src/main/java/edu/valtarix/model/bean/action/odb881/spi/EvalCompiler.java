/*
 * Compiles an eval tag into an EvalAction that pairs an optional var name with an expression. The
 * expression comes from the expr attribute or, when that is absent, from parsing the tag's
 * stripped text.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.java.odb840.ExprParser;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.EvalAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class EvalCompiler implements TagCompiler, TagMarker {
	
	public static final EvalCompiler INSTANCE=new EvalCompiler();
	public static final String[] ATTRIBUTES=new String[]{"var", "expr"};
	public Action compile(TreeNode info,IServiceContext context,CompileContext compileCtx){
			TagUtils.checkAttributes(info,ATTRIBUTES);
			String varName=TagUtils.optString(info,"var");
			Expr expr=TagUtils.getExpr(info,"expr");
			if(expr==null){
				expr=ExprParser.getInstance().parse(info.stripedStringValue());
			}
			// With neither an expr attribute nor parsable text, the tag is a compile error.
			if(expr==null){
				throw Exceptions.code("odb881.CAN_err_eval_no_expr_arg").param(info);
			}
			return new EvalAction(varName,expr);
	}

}
