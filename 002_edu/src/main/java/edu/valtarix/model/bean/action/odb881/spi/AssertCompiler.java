/*
 * Compiles an assert tag into an AssertAction that holds the test expression, an optional message
 * expression and the compiled body. Only the test and message attributes pass checkAttributes.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.Expr;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.AssertAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class AssertCompiler implements TagCompiler, TagMarker {

	public static final AssertCompiler INSTANCE=new AssertCompiler();

	public static final String[] ATTRIBUTES=new String[]{"test","message"};
	public Action compile(TreeNode info,IServiceContext context,CompileContext compileCtx){
			TagUtils.checkAttributes(info,ATTRIBUTES);
                      Expr testExpr=TagUtils.getExpr(info,"test");
                      Expr messageExpr=TagUtils.getExprValue(info,"message");
                      // The body is unwrapped by TagUtils.getAction and is not checked here, so an
                      // assert with no content passes whatever getAction returns on to the action.
                      Action body=TagUtils.compileBody(info,context,compileCtx);
                      body=TagUtils.getAction(body);
                      return new AssertAction(testExpr,messageExpr,body);
	}
}
