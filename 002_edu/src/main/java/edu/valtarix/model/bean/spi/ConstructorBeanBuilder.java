/*
 * Builds beans by calling a stored reflective constructor, with the whole argument map as its only
 * argument.
 */
package edu.valtarix.model.bean.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.IServiceContext;

import java.lang.reflect.Constructor;
import java.util.Map;

public class ConstructorBeanBuilder implements IBeanBuilder
{
	Constructor constructor;

	public ConstructorBeanBuilder(Constructor constructor)
	{
		Debug.check(constructor);
		this.constructor = constructor;
	}

	public Object clone()
	{
		return this;
	}

	public Object buildBean(Map args, IServiceContext context)
	{
		try
		{
			// The map travels as one argument, so the constructor must take exactly one parameter
			// that accepts a Map; any reflection or constructor failure is rethrown through
			// Exceptions.source.
			return constructor.newInstance(args);
		}
		catch (Exception e)
		{
			throw Exceptions.source(e);
		}
	}
}
