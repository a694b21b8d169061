/*
 * Resolves a bean by name for the IType interface. getInstance asks the supplied loader, or the
 * shared BeanLoader when none was given, for the bean named by src. It then lets an optional
 * config, set through addConfig, act on that bean with the call's args. isInstance accepts every
 * object, while both assignability checks report false.
 */
package edu.valtarix.model.bean.util;

import edu.valtarix.config.odb7999;
import edu.valtarix.config.odb8000;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.SystemServiceContext;

public class NamedBeanType implements IType, odb7999
{
	private static final long serialVersionUID = -5864466760536805479L;

	protected String src;
	protected odb8000 config;
	protected IBeanLoader loader;

	public NamedBeanType(String src, IBeanLoader loader)
	{
		Debug.check(src);
		this.src = src;
		this.loader = loader;
	}

	
	public void addConfig(odb8000 config)
	{
		// Replaces any earlier config, so only the last one added takes effect.
		this.config = config;
	}	

	public Object getInstance(Object args)
	{
		Object bean;

		if (loader != null)
		{
			bean = loader.getBean(src, SystemServiceContext
					.getInstance());
		}
		else
		{
			bean = BeanLoader.getInstance().getBean(src,
					SystemServiceContext.getInstance());
		}

		if (config != null)
		{
			config.odb7738(bean, args);
		}

		return bean;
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
		return true;
	}
}
