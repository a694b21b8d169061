/*
 * Builds an odb8514 action from a position string, using "first" when the inherited position field
 * is unset, and from a class type for odb8588 that is looked up by name on first use and then
 * cached.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.util.Types;
import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.spi.odb8514;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class PositionHandler extends odb8084
{

	public odb866 apply(TreeNode info,
			IServiceContext context,
            odb3272 chain)
	{	
		long timeout = info.attribute("timeout").longValue(-1);
		timeout += 1;
		String pos = super.position != null ? super.position : "first";
		// target class is looked up by name once and cached
		Class c = targetClass;
		if (c == null) {
			try {
				c = Class.forName(
						"edu.valtarix.model.bean.action.spi.odb8588");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			targetClass = c;
		}
		odb8514 action = new odb8514(
				pos,
				Types.classType(c));
		return action;
	}
	
	/**
	 * Static cache shared by all instances; concurrent first calls may each do the lookup before
	 * one of them stores it.
	 */
	static Class targetClass;
}
