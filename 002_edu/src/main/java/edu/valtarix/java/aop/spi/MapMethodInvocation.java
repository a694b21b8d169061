/*
 * Routes calls by method name to a MethodAdvice holding that name's interceptor list and,
 * optionally, its Method. Each call is wrapped as an invocation and passed through the advice's
 * interceptor chain before reaching the method reflectively. Names with no entry go straight to
 * the invocation. Entries are keyed by name only, so overloads of one name share a single entry.
 */
package edu.valtarix.java.aop.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.aop.IMethodAdvice;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.aopalliance.intercept.MethodInvocation;

/**
 * 构建MethodInterceptors和特定方法的对应触发
 * <p>
 * （方法名）---（MethodAdvice）的映射
 */
public class MapMethodInvocation implements IMethodAdvice {
	Map methods = new HashMap();
	boolean ignoreUnknown = true;

	/**
	 * 如果是未知的方法，是否忽略此次调用
	 * 
	 */
	public void setIgnoreUnknown(boolean ignoreUnknown) {
		this.ignoreUnknown = ignoreUnknown;
	}

	/**
	 * 给方法methodName添加一个拦截器
	 * 
	 */
	public void addInterceptor(String methodName,
			org.aopalliance.intercept.MethodInterceptor interceptor) {
		// Adding to a name that has no entry creates an advice with no Method. The name-based
		// invoke then treats that name as unknown.
		Debug.check(methodName);
		Debug.check(interceptor);
		MethodAdvice advice = (MethodAdvice) methods.get(methodName);
		if (advice == null) {
			advice = new MethodAdvice();
			methods.put(methodName, advice);
		}
		advice.addInterceptor(interceptor);
	}

	/**
	 * 把methodNames中所有的方法实施interceptor拦截
	 * 
	 * @param methodNames
	 *            要处理的方法名集合
	 */
	public void addIntercepor(java.util.List methodNames,
			org.aopalliance.intercept.MethodInterceptor interceptor) {
		int n = methodNames.size();
		for (int i = 0; i < n; i++) {
			String methodName = (String) methodNames.get(i);
			addInterceptor(methodName, interceptor);
		}
	}

	/**
	 * 初始化特定的一个方法调用信息
	 * 
	 */
	public void initAdvice(java.lang.reflect.Method method) {
		// Rejects a name that already has an entry, including one created by addInterceptor. Call
		// initAdvice for a method before adding its interceptors.
		MethodAdvice advice = (MethodAdvice) methods.get(method.getName());
		if (advice != null)
			throw Exceptions.code("java.CAN_err_advice_already_inited");
		advice = new MethodAdvice(method);
		methods.put(method.getName(), advice);
	}

	public Object invoke(Object thisObj, java.lang.reflect.Method method,
			Object[] args) {
		// Routing by the Method's name means interceptors registered under that name apply even
		// when the Method came from the caller.
		return invoke(method.getName(), new MethodInvocationImpl(thisObj,
				method, args));
	}

	/**
	 * 根据方法名获得方法声明，如果未找到则返回null
	 * 
	 */
	public java.lang.reflect.Method getMethod(String name) {
		MethodAdvice advice = (MethodAdvice) methods.get(name);
		if (advice == null)
			return null;
		return advice.getMethod();
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.java.aop.IMethodAdvice#invoke(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	public Object invoke(Object thisObj, String methodName, Object args) {
		Method method = getMethod(methodName);
		// Unknown covers both a missing entry and an entry without a Method. With ignoreUnknown,
		// which defaults to true, the call quietly returns null.
		if (method == null)
			if (ignoreUnknown)
				return null;
			else
				throw Exceptions.code("aop.CAN_err_unknown_method").param(
						methodName).param(thisObj);
		// args must be an Object[] here; a Map argument fails the cast.
		return invoke(thisObj, method, (Object[]) args);
	}

	public Object invoke(String methodName, MethodInvocation invocation) {
		MethodAdvice advice = (MethodAdvice) methods.get(methodName);
		try {
			if (advice == null)
				return invocation.proceed();
			return advice.createInvocation(invocation).proceed();
		}
		catch (Throwable t) {
			// Any Throwable from the chain or the target is rethrown through Exceptions.source,
			// since this method declares no checked exceptions.
			throw Exceptions.source(t);
		}
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.java.aop.IMethodAdvice#match(java.lang.String)
	 */
	public boolean match(String methodName) {
		// True for every name with an entry, even one with no Method that invoke would then treat
		// as unknown.
		return methods.containsKey(methodName);
	}
}
