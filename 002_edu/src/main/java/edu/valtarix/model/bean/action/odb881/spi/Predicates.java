/*
 * Turns child nodes into predicates joined in an odb8937. Each child is built into an action,
 * rejected when it is null, an odb3299 or an odb3297, and converted to an odb6131. predicateAction
 * does this with output disallowed on the builder and stores the joined predicate under var.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb6721.core.composite.odb8937;
import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.java.odb6721.spi.odb8938;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.spi.odb3297;
import edu.valtarix.model.bean.action.spi.odb3299;
import edu.valtarix.model.bean.action.spi.odb8566;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class Predicates implements odb3364
{
	
	public static odb6131 toPredicate(TreeNode list, IServiceContext ctx,
			odb3272 builder)
	{
		odb880 a = builder.odb906(list, ctx);
		a = odb883.getAction(a);
		if (a == null)
		{
			throw Exceptions.code("odb881.CAN_err_null_predicate_action").param(list);
		}
		
		odb880 transitive = a;
		// An odb3296 is unwrapped through odb8141 only for the type check; the original action is
		// what gets converted.
		if (transitive instanceof odb3296)
		{
			transitive = ((odb3296) transitive)
					.odb8141();
		}
		if (transitive instanceof odb3299
				|| transitive instanceof odb3297)
		{
			throw Exceptions.code("odb881.CAN_err_predicate_action_not_allow_text_out").param(
					list);
		}
		
		odb6131 result;
		// An odb8566 with no odb8568 yields its odb8569 directly; every other action, including an
		// odb8566 that has one, is wrapped in an odb8938.
		if (a instanceof odb8566)
		{
			odb8566 att = (odb8566) a;
			if (att.odb8568() == null)
			{
				result = att.odb8569();
			}
			else
			{
				result = new odb8938(a);
			}
		}
		else
		{
			result = new odb8938(a);
		}
		
		return result;
	}
	
	public static String appendPredicates(odb8937 cp,
			TreeNode node, IServiceContext ctx, odb3272 builder)
	{
		final String variable = odb883.odb8681(node, "var");
		
		int n = node.getChildCount();
		// A node with no children throws, so the odb8937 always receives at least one predicate.
		if (n <= 0)
		{
			throw Exceptions.code("odb881.CAN_err_predicate_node_have_no_child").param(
					node);
		}
		for (int i = 0; i < n; i++)
		{
			TreeNode list = node.child(i);
			
			odb6131 p = toPredicate(list, ctx,
					builder);
			cp.odb6735(p);
		}
		return variable;
	}
	
	public static odb880 predicateAction(odb8937 cp,
			TreeNode node, IServiceContext ctx, odb3272 builder)
	{
		// The old flag is restored in finally, so nested builds and errors leave the builder as it
		// was found.
		boolean oldAllowOut = builder.isDisallowOut();
		builder.setDisallowOut(true);
		try
		{
			final String variable = appendPredicates(cp, node, ctx,
					builder);
			return new odb8566(variable, cp);
		}
		finally
		{
			builder.setDisallowOut(oldAllowOut);
		}
	}
	
}
