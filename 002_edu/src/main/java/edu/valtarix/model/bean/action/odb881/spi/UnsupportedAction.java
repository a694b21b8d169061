/*
 * Marks a tag that cannot be used: every call of odb906 throws Exceptions.notAllowed(), and one
 * shared INSTANCE is enough because it has no instance fields.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class UnsupportedAction implements odb3273, odb3364
{
	public final static UnsupportedAction INSTANCE = new UnsupportedAction();
	
	public static String[] ARG_NAMES = new String[] { "label", "template" };
	
	public odb880 odb906(TreeNode node, IServiceContext ctx,
			odb3272 builder)
	{
		throw Exceptions.notAllowed();
	}
	
}
