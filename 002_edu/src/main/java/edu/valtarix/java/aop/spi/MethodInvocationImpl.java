/*
 * Plain invocation: holds the receiver, the arguments and either a Method or just a method name.
 * proceed calls the Method reflectively on the receiver, so it needs the Method-based constructor.
 * The name-only form serves callers that only need getMethodName, which prefers the Method's name
 * when one is set. getStaticPart always returns null.
 */
package edu.valtarix.java.aop.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.aop.ISupportMethodName;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInvocation;

/**
 * MethodInvocation的基础实现
 */
public class MethodInvocationImpl implements MethodInvocation,
		ISupportMethodName {
	String methodName;

	public MethodInvocationImpl(Object thisObj, Method method, Object[] args) {
		Debug.check(method);
		Debug.check(args);
		this.thisObj = thisObj;
		this.method = method;
		this.args = args;
	}

	public MethodInvocationImpl(Object thisObj, String methodName, Object args[]) {
		Debug.check(methodName);
		this.thisObj = thisObj;
		this.methodName = methodName;
		this.args = args;
	}

	/* （非 Javadoc）
	 * @see org.aopalliance.intercept.MethodInvocation#getMethod()
	 */
	public Method getMethod() {
		return method;
	}

	Method method;
	Object[] args;
	Object thisObj;

	public String getMethodName() {
		if (method != null)
			return method.getName();
		else
			return methodName;
	}

	public Object[] getArguments() {
		return args;
	}

	/* （非 Javadoc）
	 * @see org.aopalliance.intercept.Invocation#getStaticPart()
	 */
	public AccessibleObject getStaticPart() {
		return null;
	}

	/* （非 Javadoc）
	 * @see org.aopalliance.intercept.Invocation#getThis()
	 */
	public Object getThis() {
		return thisObj;
	}

	/* （非 Javadoc）
	 * @see org.aopalliance.intercept.Invocation#proceed()
	 */
	public Object proceed() throws Throwable {
		try {
			return method.invoke(thisObj, args);
		}
		catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper so the target's own exception goes to
			// Exceptions.source rather than InvocationTargetException.
			throw Exceptions.source(e.getTargetException());
		}
	}

}
