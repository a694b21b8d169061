/*
 * Turns a loader node into an action: the subclass's loadType resolves a type from the source
 * value, any child elements become configuration on that type, and the type is paired with the var
 * value in an odb8598.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.config.odb7999;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8598;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public abstract class AbstractLoaderAction implements odb3273, odb3364
{
	public odb880 odb906(TreeNode node, IServiceContext ctx,
			odb3272 builder)
	{
		final String src = odb883.odb8685(node,
				srcAttributeName());
		final String var = odb883.odb8681(node, "var");
		
		IType v = loadType(src, node, builder);
		
		// Children are allowed only when the loaded type is an odb7999; any other type with
		// children, null included, throws.
		if (node.hasChild())
		{
			if (v instanceof odb7999)
			{
				((odb7999) v).addConfig(new LoaderConfig(
						node.cloneNode()));
			}
			else
			{
				throw Exceptions.code("odb881.CAN_err_loader_not_support_config").param(
						node);
			}
		}
		odb8598 rv = new odb8598(v, var);
		
		return rv;
	}
	
	/**
	 * Subclasses can override this to take the source from a different attribute.
	 */
	protected String srcAttributeName()
	{
		return "src";
	}
	
	protected abstract IType loadType(String name, TreeNode node, odb3272 builder);
	
}
