/*
 * Adapts an IBeanBuilder to the IType interface, so getInstance builds a bean from that builder
 * using the system service context. It reports false for both assignability checks and for
 * isInstance, whatever the argument.
 */
package edu.valtarix.model.bean.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.SystemServiceContext;

import java.util.Map;

public class BeanBuilderType implements IType
{
	private static final long serialVersionUID = 2062798227060832831L;

	IBeanBuilder builder;

	public BeanBuilderType(IBeanBuilder builder)
	{
		Debug.check(builder);
		this.builder = builder;
	}

	public Object getInstance(Object args)
	{
		// args must be a Map or null; any other object fails this cast with ClassCastException.
		return builder.buildBean((Map) args, SystemServiceContext.getInstance());
	}

	public boolean isAssignableFrom(Class type)
	{
		return false;
	}

	public boolean isAssignableTo(Class type)
	{
		return false;
	}

	public boolean isInstance(Object obj)
	{
		return false;
	}
}
