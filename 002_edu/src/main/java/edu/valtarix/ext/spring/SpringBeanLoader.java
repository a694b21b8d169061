package edu.valtarix.ext.spring;

import edu.valtarix.global.Debug;
import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.IServiceContext;

import org.springframework.beans.factory.BeanFactory;

/**
 * An IBeanLoader over a Spring BeanFactory: beans are looked up in the factory by name; the
 * service context is not used.
 */
public class SpringBeanLoader implements IBeanLoader {

	BeanFactory beanFactory;

	public SpringBeanLoader(BeanFactory beanFactory) {
		Debug.check(beanFactory);
		this.beanFactory = beanFactory;
	}

	public Object getBean(String name, IServiceContext context) {
		return beanFactory.getBean(name);
	}

	public boolean containsBean(String name, IServiceContext context) {
		return beanFactory.containsBean(name);
	}

	public boolean isSingleton(String name, IServiceContext context) {
		return beanFactory.isSingleton(name);
	}

	/**
	 * The bean of that name; arg is not used.
	 */
	public Object getInstance(String name, Object arg) {
		return beanFactory.getBean(name);
	}
}
