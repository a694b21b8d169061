/*
 * Collects the interceptors for one method and wraps invocations in an InterceptorChain when there
 * are any. With none, the invocation is returned unchanged.
 */
package edu.valtarix.java.aop.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.aop.InterceptorChain;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aopalliance.intercept.MethodInvocation;

/**
 * 一个方法相关的过滤器集合
 */
public class MethodAdvice {
	Method method;
	/**
	 * Each chain receives this list itself, not a copy. Interceptors added later are stored in the
	 * same list, but a chain fixes its start position when created.
	 */
	List interceptors = new ArrayList(2);

	public MethodAdvice(Method method) {
		this.method = method;
	}

	public MethodAdvice() {
	}

	public boolean isEmpty() {
		return interceptors.isEmpty();
	}

	public Method getMethod() {
		return method;
	}

	/**
	 * 添加一个拦截器
	 */
	public void addInterceptor(
			org.aopalliance.intercept.MethodInterceptor interceptor) {
		Debug.check(interceptor);
		interceptors.add(interceptor);
	}

	public MethodInvocation createInvocation(
			Object thisObj,
			java.lang.reflect.Method method,
			Object[] args) {
		MethodInvocation invocation = new MethodInvocationImpl(
				thisObj,
				method,
				args);
		if (interceptors.isEmpty())
			return invocation;
		return new InterceptorChain(invocation, this.interceptors);
	}

	public MethodInvocation createInvocation(
			MethodInvocation invocation) {
		if (interceptors.isEmpty())
			return invocation;
		return new InterceptorChain(invocation, this.interceptors);
	}

	public MethodInvocation createInvocation(Object thisObj, Object[] args) {
		// Uses the Method given to the constructor, which the no-argument constructor leaves null.
		return createInvocation(thisObj,this.method, args); 
	}
}
