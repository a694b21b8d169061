/*
 * Applies a fixed filter to the action built from a node's body. demandArgs go to odb883.odb8694,
 * and the body action is built and reduced by odb883.odb8390. A clone of the filter is then
 * applied to that result, followed by an odb8553 over the node's context variables when there are
 * any, and the result is returned.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8480;
import edu.valtarix.model.bean.action.spi.odb8553;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Collection;
import java.util.Map;

import lombok.SneakyThrows;

public class FilterAction implements odb3273, odb3364
{
	Collection demandArgs;
	odb866 filter;
	
	public FilterAction(odb866 filter, Collection demandArgs)
	{
		Debug.check(filter);
		this.filter = filter;
		this.demandArgs = demandArgs;
	}
	
	@SneakyThrows
	public odb880 odb906(TreeNode node,
			IServiceContext ctx, odb3272 builder)
	{
		odb883.odb8694(node, demandArgs);
		
		odb880 a = odb883.odb3304(node, ctx,
				builder);
		
		odb8480 transitive = odb883.odb8390(a);
		// A body that yields no action only traces the node path and returns null instead of
		// throwing.
		if (transitive == null)
		{
			Debug.trace(new StringBuffer("odb881.CAN_err_add_filter_to_null_action::")
					.append(node.getPath()).toString());
			return null;
		}
		
		Map ctxVar = odb883.odb3327(node);
		
		odb866 ctxFilter = null;
		// Each call works on its own clone, not on the filter given to the constructor.
		odb866 tr = (odb866) filter
				.clone();
		if (ctxVar != null)
		{
			ctxFilter = new odb8553(ctxVar,
					false, null, null);
		}
		tr.odb874(transitive);
		if (ctxFilter != null)
		{
			ctxFilter.odb874(transitive);
		}
		return transitive;
	}
}
