package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * Names an object: when the node ends, the object on top of the stack is stored in the context
 * under the name, where a ref rule finds it; the stack is not changed.
 */
public class odb2195 extends EndRule
{
	String name;

	public odb2195(String name)
	{
		Debug.check(name);
		this.name = name;
	}

	public void end(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.getMatch());

		Map map = context.getContext();
		Debug.check(map, "odb284.CAN_err_null_context");
		map.put(name, context.getStack().top());
	}

	public String toString()
	{
		return getClass().getName() + "[name=" + name + "]";
	}
}
