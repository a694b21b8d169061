/*
 * Maps a method name to an action by pattern. The pattern is compiled once in the constructor, and
 * match tests names against it. On invoke, the call's arguments are turned into a map and wrapped
 * as bean arguments. The action is then run with the current thread's service context, and the
 * result it leaves on those bean arguments is returned. argNames must be set before positional
 * (array) arguments can be reached by name.
 */
package edu.valtarix.java.aop.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.aop.IMethodAdvice;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.spi.odb886;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.ThreadServiceContext;
import edu.valtarix.text.ITextPattern;
import edu.valtarix.text.odb5473;
import edu.valtarix.text.regex.odb4502;

import java.util.List;
import java.util.Map;

/**
 * 动作方法通知
 * 
 */
public class ActionMethodAdvice implements IMethodAdvice, java.io.Serializable {
	odb5473 matcher = odb4502.odb1215;
	ITextPattern compiledPattern;
	List argNames;
	odb880 action;

	public ActionMethodAdvice(String pattern, odb880 action) {
		Debug.check(action);
		compiledPattern = matcher.compile(pattern);
		this.action = action;
	}

	public List getArgNames() {
		return argNames;
	}

	/**
	 * 定义方法的参数名。在Action模式中，访问调用参数是通过BeanArgs的名称属性。
	 * 
	 */
	public void setArgNames(List argNames) {
		this.argNames = argNames;
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.java.aop.IMethodAdvice#match(java.lang.String)
	 */
	public boolean match(String methodName) {
		return matcher.match(methodName, compiledPattern);
	}

	/* （非 Javadoc）
	 * @see edu.valtarix.java.aop.IMethodAdvice#invoke(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	public Object invoke(Object thisObj, String methodName, Object methodArgs) {
		// The action reads its inputs from beanArgs and writes its result back there, so the
		// returned value is whatever the action stored.
		odb865 beanArgs = buildBeanArgs(thisObj, methodName, methodArgs);
		IServiceContext context = ThreadServiceContext.getCurrentContext();
		action.beanAction(beanArgs, context);
		return beanArgs.getResult();
	}

	/**
	 * 把methodArg转成IBeanArgs对象，在invoke方法中调用
	 * <p>
	 * 默认的转换方法
	 * <ul>
	 * <li>map转成BeanArgs，直接复制</li>
	 * <li>数组，按照参数名称映射</li>
	 * </ul>
	 * 
	 * @param methodArgs
	 *            来自方法调用的参数，可能如下类型：<br>
	 *            <ul>
	 *            <li>Object[]</li>
	 *            <li>Map</li>
	 *            </ul>
	 * 
	 */
	public odb865 buildBeanArgs(
			Object thisObj,
			String methodName,
			Object methodArgs) {
		// A fresh map per call, so the caller's Map argument is copied, not modified.
		Map map = new java.util.HashMap();
		if (methodArgs != null) {
			if (methodArgs instanceof Map) {
				map.putAll((Map) methodArgs);
			} else if (methodArgs instanceof Object[]) {
				// Positions are paired with names up to the shorter length. With three values and
				// names [a, b], a and b get the first two values and the third is dropped. With no
				// names, no positional entries are added.
				if (argNames != null && argNames.size() > 0) {
					Object[] values = (Object[]) methodArgs;
					int n = Math.min(values.length, argNames.size());
					for (int i = 0; i < n; i++) {
						Object argValue = values[i];
						map.put(argNames.get(i), argValue);
					}
				}
			} else {
				throw Exceptions.code("bean.CAN_err_unknown_bean_args_type")
						.param(
								methodArgs);
			}
		}
		// These entries are written last, so they overwrite any same-named keys from a Map
		// argument. When methodArgs is null, the map holds only these three, with the arguments
		// entry set to null.
		map.put(IMethodAdvice.SYS_VAR_THIS_OBJ, thisObj);
		map.put(IMethodAdvice.METHOD_NAME_VAR, methodName);
		map.put(IMethodAdvice.METHOD_ARGS_VAR, methodArgs);
		return new odb886(map);
	}

}
