package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * Refers to a named object: when the node begins, the object stored in the context under the name
 * (by a named rule) is pushed.
 */
public class odb2178 extends BeginRule
{
	String name;

	public odb2178(String name)
	{
		Debug.check(name);
		this.name = name;
	}

	public void begin(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": begin match=" + context.getMatch());

		Map map = context.getContext();
		Debug.check(map, "odb284.CAN_err_null_context");
		context.getStack().push(map.get(name));
	}

	public String toString()
	{
		return getClass().getName() + "[name=" + name + "]";
	}
}
