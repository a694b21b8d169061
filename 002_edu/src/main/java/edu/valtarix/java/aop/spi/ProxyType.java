/*
 * All behaviour is that of ProxyFactoryType; the constructor only passes its arguments on.
 */
package edu.valtarix.java.aop.spi;

import java.util.List;

/**
 * 针对接口代理的类型，即ProxyFactoryType
 */
public class ProxyType extends ProxyFactoryType {
	public ProxyType(Class[] interfaces, List methods, boolean ignoreUnknown) {
		super(interfaces, methods, ignoreUnknown);
	}
}
