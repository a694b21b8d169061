/*
 * Registers beans as BSFManager does, except that a null bean unregisters that name.
 */
package edu.valtarix.ext.bsf;

import org.apache.bsf.BSFManager;

/**
 * 允许加入新的bean的BSFManager
 */
public class BeanBsfManager extends BSFManager{

	public void registerBean(String name, Object bean)
	{
		if (bean==null) {
			objectRegistry.unregister(name);
		} else {
			super.registerBean(name, bean);
		}
	}

}
