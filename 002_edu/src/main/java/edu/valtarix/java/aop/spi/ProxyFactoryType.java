/*
 * Type that creates interface proxies. Each getInstance call ignores its argument and builds a new
 * proxy implementing the given interfaces, backed by a new ProxyDispatcher. The class loader comes
 * from the first interface, so the array must not be empty. Every proxy shares the same methods
 * list. The assignability and instance checks always answer false.
 */
package edu.valtarix.java.aop.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;

import java.util.List;

/**
 * 针对接口代理
 * 
 */
public class ProxyFactoryType implements IType {
	boolean ignoreUnknown;
	Class[] interfaces;
	List methods;

	public ProxyFactoryType(Class[] interfaces, List methods,
			boolean ignoreUnknown) {
		Debug.check(interfaces);
		Debug.check(methods);
		this.interfaces = interfaces;
		this.methods = methods;
		this.ignoreUnknown = ignoreUnknown;
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.global.IType#getInstance(java.lang.Object)
	 */
	public Object getInstance(Object args) {
		return java.lang.reflect.Proxy.newProxyInstance(
				interfaces[0].getClassLoader(),
				interfaces,
				new ProxyDispatcher(methods, ignoreUnknown));
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.global.IType#isAssignableFrom(java.lang.Class)
	 */
	public boolean isAssignableFrom(Class type) {
		return false;
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.global.IType#isAssignableTo(java.lang.Class)
	 */
	public boolean isAssignableTo(Class type) {
		return false;
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.global.IType#isInstance(java.lang.Object)
	 */
	public boolean isInstance(Object obj) {
		return false;
	}

}
