/*
 * Builds the action for a tag that carries a src attribute. ActionUtils.checkAttribute first
 * validates src against the context, then the factory's default action for the node is returned
 * unchanged.
 */
package edu.valtarix.web.tpl;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.odb881.TagActionBuilder;
import edu.valtarix.model.bean.action.odb881.spi.ActionUtils;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class SrcTagBuilder implements TagActionBuilder, WebTagNames {
	public static final SrcTagBuilder instance = new SrcTagBuilder();
	
	public Action build(TreeNode info, IServiceContext context, ActionFactory factory) {
		ActionUtils.checkAttribute(info, "src", context);
		return factory.createAction(info, context);
	}
}
