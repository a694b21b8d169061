/*
 * Builds beans by instantiating a fixed class and then applying the argument map to the new object
 * through odb1149.odb2402.
 */
package edu.valtarix.model.bean.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.odb1149;
import edu.valtarix.model.bean.IBeanBuilder;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

public class ClassBeanBuilder implements IBeanBuilder
{
	Class clazz;

	public ClassBeanBuilder(Class clazz)
	{
		Debug.check(clazz);
		this.clazz = clazz;
	}

	/**
	 * Returns this same instance rather than a copy.
	 */
	public Object clone()
	{
		return this;
	}

	public Object buildBean(Map args, IServiceContext context)
	{
		Object bean = ClassUtils.classToObject(clazz);
		odb1149.odb2402(bean, args, true, false);
		return bean;
	}
}
