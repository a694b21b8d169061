/*
 * Lets an invocation report its method name when no Method object is available.
 */
package edu.valtarix.java.aop;

/**
 * 某些实现了MethodInvocation的类可以支持getMethodName
 */
public interface ISupportMethodName {
	public String getMethodName();
}
