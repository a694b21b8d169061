/*
 * Delegates every lookup to another loader after appending a fixed suffix to the name, so suffix
 * "Impl" turns a request for "user" into "userImpl".
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.IServiceContext;


public class PostfixBeanLoader implements IBeanLoader
{
	String postfix;
	IBeanLoader loader;
	
	public PostfixBeanLoader(String postfix, IBeanLoader loader)
	{
		// The suffix must be non-null; a null loader is allowed.
		Debug.check(postfix);
		this.postfix = postfix; 
		this.loader = loader;
	}
	
	public PostfixBeanLoader(String postfix)
	{
		this(postfix, null);
	}
	
	/**
	 * Without a loader of its own, the shared BeanLoader instance is fetched on each call rather
	 * than stored.
	 */
	IBeanLoader getLoader()
	{
		if(loader != null)
			return loader;
		return BeanLoader.getInstance();
	}

	public boolean containsBean(String name, IServiceContext context)
	{
		return getLoader().containsBean(name+postfix, context);
	}

	public Object getBean(String name, IServiceContext context)
	{
		return getLoader().getBean(name+postfix, context);
	}

	public boolean isSingleton(String name, IServiceContext context)
	{
		return getLoader().isSingleton(name+postfix, context);
	}

	public Object getInstance(String className, Object context)
	{
		return getLoader().getInstance(className+postfix, context);
	}
}
