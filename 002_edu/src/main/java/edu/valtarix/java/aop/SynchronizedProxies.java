/*
 * Builds dynamic proxies that run every call to the target while holding the target's monitor. All
 * callers of the proxy therefore serialize on the same lock as code that synchronizes on the
 * target directly. The proxy implements only the interfaces returned by the target class's
 * getInterfaces, which omits interfaces declared only on superclasses.
 */
package edu.valtarix.java.aop;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 同步代理的工厂类
 * <p>
 * 代理内部执行的内容都会被synchronized({target})代码包装起来
 * 
 */
public class SynchronizedProxies {
	private SynchronizedProxies() {
	}

	/**
	 * 同步代理的拦截器
	 */
	private static class SynchronizedHandler implements InvocationHandler {
		private Object target;

		SynchronizedHandler(Object target) {
			this.target = target;
		}

		public Object invoke(Object proxy, Method method, Object[] args)
				throws Throwable {
			synchronized (target) {
				try {
					return method.invoke(target, args);
				}
				catch (InvocationTargetException e) {
					// Rethrows the target's own exception rather than the reflection wrapper, so
					// callers see what the real method threw.
					throw e.getTargetException();
				}
			}
		}
	}

	/**
	 * 为target对象构造一个同步代理
	 * 
	 * @param target
	 *            要拦截的目标
	 * 
	 */
	public static final Object synchronizedProxy(Object target) {
		Class targetClass = target.getClass();
		return Proxy.newProxyInstance(targetClass
				.getClassLoader(), targetClass.getInterfaces(),
				new SynchronizedHandler(target));
	}
}
