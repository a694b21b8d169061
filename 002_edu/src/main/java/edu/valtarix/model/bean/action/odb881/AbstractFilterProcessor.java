/*
 * Compiles a tag as a filter around its target action, with subclasses supplying the filter.
 * compile creates the filter first and fails if it is null, then compiles the target. A null
 * target drops the node; otherwise the target is wrapped, and that wrapper is attached to the
 * filter and returned.
 */
package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionFilter;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.spi.ActionFactory;
import edu.valtarix.model.bean.action.odb881.spi.ActionUtils;
import edu.valtarix.model.bean.action.spi.WrappedAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public abstract class AbstractFilterProcessor implements TagProcessor,
		ActionFactory {
	
	public Action compile(TreeNode info, IServiceContext context,
			TagCompiler compiler) {
		
		ActionFilter filter = createFilter(info, context, compiler);
		if(filter==null){
			throw Exceptions.code("odb881.CAN_err_null_filter").param(info);
		}
		Action action = ActionUtils.compileFilterTarget(info, context, compiler,true);
		if(action==null){
			return null; //filter omitted
		}
		// The filter is attached to the wrapper, not to the raw target action.
		WrappedAction wrapped = ActionUtils.wrapAction(action);
		if(wrapped!=null){
			filter.attach(wrapped);
		}
		return wrapped;
	}

	protected abstract ActionFilter createFilter(TreeNode info,
			IServiceContext context, TagCompiler compiler) ;

}
