/*
 * Chains interceptors around an invocation it wraps. Each proceed call runs the next interceptor,
 * passing the chain itself, so an interceptor continues the call by calling proceed on the chain.
 * Once every interceptor has run, proceed calls the wrapped invocation. All other accessors
 * delegate to the wrapped invocation.
 */
package edu.valtarix.java.aop;

import edu.valtarix.global.Debug;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * MethodInvocation的装饰器，为执行方法添加行为
 * 
 */
public class InterceptorChain implements MethodInvocation, ISupportMethodName {
	MethodInvocation invocation;
	List interceptors;
	int index;

	public InterceptorChain(MethodInvocation invocation, List interceptors) {
		Debug.check(invocation);
		Debug.check(interceptors);
		this.invocation = invocation;
		this.interceptors = interceptors;

		// The chain walks the list from the end, so the interceptor added last runs first. The
		// index is never reset, so a chain serves a single call.
		index = interceptors.size() - 1;
	}

	public Object[] getArguments() {
		return invocation.getArguments();
	}

	/* （非 Javadoc）
	 * @see org.aopalliance.intercept.Invocation#getStaticPart()
	 */
	public AccessibleObject getStaticPart() {
		return invocation.getStaticPart();
	}

	/* （非 Javadoc）
	 * @see org.aopalliance.intercept.Invocation#getThis()
	 */
	public Object getThis() {
		return invocation.getThis();
	}

	public Object proceed() throws Throwable {
		// Example with two interceptors: the first proceed runs the one at index 1; its proceed
		// runs index 0; the third proceed finds index -1 and calls the target.
		if (index < 0 || interceptors.size() <= 0)
			return invocation.proceed();
		MethodInterceptor interceptor = (MethodInterceptor) interceptors
				.get(index);
		index--;

		return interceptor.invoke(this);
	}

	public Method getMethod() {
		return invocation.getMethod();
	}

	public String getMethodName() {
		Method method = getMethod();
		if (method != null)
			return method.getName();
		if (invocation instanceof ISupportMethodName)
			return ((ISupportMethodName) invocation).getMethodName();
		return null;
	}

}
