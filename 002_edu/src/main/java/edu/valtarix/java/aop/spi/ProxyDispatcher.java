/*
 * Invocation handler for dynamic proxies that turns each proxied call into a lookup by method
 * name. The name is checked against a list of advices in order, and the first whose match accepts
 * it runs. That advice receives the dispatcher's own thisObj map as the receiver, not the proxy.
 * Unmatched names throw unless ignoreUnknown is set, in which case they are traced and yield null.
 * invoke then replaces a null result with a zero or false value for primitive return types.
 */
package edu.valtarix.java.aop.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.aop.IMethodAdvice;
import edu.valtarix.java.aop.IMethodDispatcher;
import edu.valtarix.java.util.odb7777;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 作为动态Proxy的代理
 * 
 */
public class ProxyDispatcher implements IMethodDispatcher, InvocationHandler,
		java.io.Serializable {
	/**
	 * Hashtable, so null keys or values are rejected on put.
	 */
	Map thisObj = new java.util.Hashtable();
	List methods; //List[IMethodAdvice]
	boolean ignoreUnknown = false;

	public ProxyDispatcher(List methods, boolean ignoreUnknown) {
		Debug.check(methods);
		Debug.check(ignoreUnknown);
		// The list is kept as given, so addMethod also changes it for every other holder of the
		// same list.
		this.methods = methods;
		this.ignoreUnknown = ignoreUnknown;
	}

	public void setIgnoreUnknown(boolean ignoreUnknown) {
		this.ignoreUnknown = ignoreUnknown;
	}

	public Map getThisObj() {
		return thisObj;
	}

	public void addMethod(IMethodAdvice method) {
		Debug.check(method);
		if (methods == null)
			methods = new ArrayList();
		methods.add(method);
	}

	public void setMethods(List methods) {
		this.methods = methods;
	}

	/**
	 * 调用此方法
	 */
	public Object invokeMethod(String methodName, Object methodArgs) {
		Debug.check(methods);
		int n = methods.size();
		for (int i = 0; i < n; i++) {
			// List order decides precedence: an earlier advice whose pattern also covers the name
			// hides later ones.
			IMethodAdvice method = (IMethodAdvice) methods.get(i);
			if (method.match(methodName))
				return method.invoke(getThisObj(), methodName, methodArgs);
		}
		if (!ignoreUnknown)
			throw Exceptions.notAllowed().param(methodName);
		else
			Debug.trace(new StringBuffer("java.CAN_unknown_method::")
					.append(methodName).toString());
		return null;
	}

	/**
	 * 把invoke接口调用转换到invokeMethod由用户来实现
	 */
	public Object invoke(Object proxy, Method method, Object[] args) {
		Object result = invokeMethod(method.getName(), args);
		// A proxy method with a primitive return type cannot return null; the proxy would throw
		// NullPointerException. Each primitive return type therefore gets a zero value instead,
		// for example false for boolean or 0 for int.
		if (result != null)
			return result;
		if (method.getReturnType() == Integer.TYPE)
			return odb7777.get(0);
		if (method.getReturnType() == Long.TYPE)
			return odb7777.get((long) 0);
		if (method.getReturnType() == Double.TYPE)
			return odb7777.get((double) 0);
		if (method.getReturnType() == Float.TYPE)
			return odb7777.get((float) 0);
		if (method.getReturnType() == Character.TYPE)
			return odb7777.get((char) 0);
		if (method.getReturnType() == Boolean.TYPE)
			return Boolean.FALSE;
		if (method.getReturnType() == Short.TYPE)
			return Short.valueOf((short) 0);
		if (method.getReturnType() == Byte.TYPE)
			return Byte.valueOf((byte) 0);

		return null;
	}
}
