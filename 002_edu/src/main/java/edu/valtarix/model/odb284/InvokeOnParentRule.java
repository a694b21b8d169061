/*
 * When a matched node ends, calls the named method reflectively on the object second from the top
 * of the stack, passing the top object as its single argument, so a finished child is handed to
 * its parent without popping either.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.cache.odb7675;
import edu.valtarix.global.Debug;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.set.odb2087.odb2131;

/**
 * Find the parent object and invoke a method on it with only the child as the argument.
 *
 */

@SuppressWarnings("unchecked")
public class InvokeOnParentRule extends EndRule implements odb7675 {
	protected String methodName = null;
	protected String paramType = null;
	Class paramTypes[] = new Class[1];
	Object[] params = new Object[1];

	public InvokeOnParentRule(String methodName, String paramType) {
		Debug.check(methodName);
		Debug.check(paramType);
		this.methodName = methodName;
		this.paramType = paramType;
		this.paramTypes[0] = ClassUtils.stringToClass(paramType);
	}

	public InvokeOnParentRule(String methodName) {
		this.methodName = methodName;
		paramTypes[0] = null;
	}

	public void end(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": end match=" + context.getMatch());
		}

		odb2131 stack = context.getStack();
		Object child = stack.peek(0);
		// With stack [parent, child], child is peek(0) and parent is peek(1), giving
		// parent.method(child).
		Object object = stack.peek(1);
		params[0] = (child);
		MethodUtils.invokeMethod(object, methodName, params);
		// Clearing the reused argument slot stops this rule from holding the child after the call;
		// recycle() does the same.
		params[0] = null;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(50);
		sb.append(this.getClass().getName());
		sb.append("[methodName=");
		sb.append(methodName);
		sb.append(", odb2243=");
		sb.append(paramType);
		sb.append("]");

		return sb.toString();
	}

	/**
	 * Releases the held argument.
	 */
	public void recycle() {
		this.params[0] = null;
	}
}
