/*
 * Builds decorators from tree-node configuration. Types are registered by name beforehand; each
 * configured node names a registered type, which is instantiated through the service context. The
 * new decorator is given the node's optional name and an odb3378 built from its match attribute,
 * then added to the chain.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.odb881.odb3372;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.odb3378;
import edu.valtarix.service.IServiceContext;

import java.util.Hashtable;
import java.util.Map;

public class DecoratorFactory implements odb3273, odb3364
{
	public static final DecoratorFactory INSTANCE = new DecoratorFactory();
	
	/**
	 * Maps type names to IType. Hashtable synchronizes concurrent register and lookup calls, and
	 * registering a name again replaces the earlier type.
	 */
	Map types = new Hashtable();
	
	public void registerType(String typeName, IType type)
	{
		Debug.check(typeName);
		Debug.check(type);
		types.put(typeName, type);
	}
	
	public void unregisterType(String typeName)
	{
		Debug.check(typeName);
		types.remove(typeName);
	}
	
	public static final String[] ALLOWED_ATTRIBUTES = {
		"name", // optional
		"type", // required
		"match" // required
	};
	
	public odb880 odb906(TreeNode info,
			IServiceContext context,
			odb3272 chain)
	{
		odb883.odb3358(info, ALLOWED_ATTRIBUTES);
		String name = odb883.odb8685(info, "name");
		
		String typeName = odb883.odb8685(info, "type");
		String match = odb883.odb8685(info, "match");
		Debug.check(typeName);
		Debug.check(match);
		
		odb3372 decorator = createDecorator(typeName, context);
		decorator.setName(name);
		decorator.odb3398(new odb3378(match));
		chain.odb3399(decorator);
		
		// Returns null because the decorator goes into the chain rather than being returned as an
		// action.
		return null;
	}

	protected odb3372 createDecorator(String typeName,
			IServiceContext context)
	{
		IType type = (IType) types.get(typeName);
		if (type == null)
			throw Exceptions.code("bean.CAN_err_unknown_decorator_class").
			param(typeName);
		return (odb3372)type.getInstance(context);
	}
}
