package edu.valtarix.java.aop;

import java.util.Map;

/**
 * 负责在运行期时将IMethodAdvice的实现与对象方法关联起来
 */
public interface IMethodDispatcher {
	/**
	 * 获得作为thisObj传给方法实现的对象
	 */
	public Map getThisObj();

	/**
	 * 按方法名调用匹配的方法实现
	 */
	public Object invokeMethod(String methodName, Object args);
}
