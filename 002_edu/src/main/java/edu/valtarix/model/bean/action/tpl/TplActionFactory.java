/*
 * Singleton factory that turns a tree node's string value into an action through
 * TplValues.toAction in value mode; context and scope are not used.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class TplActionFactory implements odb3273 {

	public final static TplActionFactory INSTANCE = new TplActionFactory();

	public odb880 odb906(TreeNode info,
			IServiceContext context, odb3272 scope) {
		return TplValues.toAction(info.stringValue(), true);
	}
}
