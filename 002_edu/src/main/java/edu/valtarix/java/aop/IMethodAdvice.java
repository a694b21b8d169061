/*
 * Defines one pluggable method implementation: match tells whether it handles a method name, and
 * invoke runs it with the receiver, the name and the raw arguments.
 */
package edu.valtarix.java.aop;

/**
 * 方法的实现部分，负责为特定方法的调用过程提供功能扩展<br> 能匹配那些方法，负责调用那些对象
 */
public interface IMethodAdvice {
	/**
	 * Map keys under which ActionMethodAdvice stores the receiver, the method name and the raw
	 * arguments next to the named call arguments.
	 */
	public static final String SYS_VAR_THIS_OBJ = "thisObj";
	public static final String METHOD_ARGS_VAR = "$methodArgs";
	public static final String METHOD_NAME_VAR = "$methodName";

	public boolean match(String methodName);

	public Object invoke(Object thisObj, String methodName, Object args);
}
