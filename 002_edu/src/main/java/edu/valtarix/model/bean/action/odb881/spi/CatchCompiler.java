/*
 * Compiles a catch tag into a CatchStep for the AbstractStepTag step machinery. position defaults
 * to "first" and the exception variable name defaults to "exception".
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionStep;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.AbstractStepTag;
import edu.valtarix.model.bean.action.spi.CatchStep;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class CatchCompiler extends AbstractStepTag {
	public static final CatchCompiler INSTANCE=new CatchCompiler();

	public static final String[] ATTRIBUTES=new String[]{"position","exception"};
	public ActionStep compileStep(TreeNode info,IServiceContext context,CompileContext compileCtx){
		TagUtils.checkAttributes(info,ATTRIBUTES);
		String position=info.attribute("position").stripedStringValue("first");
		String exception=info.attribute("exception").stripedStringValue("exception");
		Action action=TagUtils.compileBody(info,context,compileCtx);
		action=TagUtils.getAction(action);
		// A catch step with an empty body is rejected at compile time rather than producing a
		// handler that does nothing.
		if(action==null){
			throw Exceptions.code("odb881.CAN_err_bean_catch_no_content").param(info);
		}
		return new CatchStep(position,exception,action);
	}
}
