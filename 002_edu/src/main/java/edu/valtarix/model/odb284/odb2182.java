package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb1149;

/**
 * Sets a field of the object on top of the stack from an attribute when the node begins: the
 * attribute of the same name, or the one named by attrName.
 */
public class odb2182 extends BeginRule
{
	String name;
	String attrName;

	public odb2182(String name)
	{
		this(name, name);
	}

	public odb2182(String name, String attrName)
	{
		Debug.check(name);
		Debug.check(attrName);
		this.name = name;
		this.attrName = attrName;
	}

	public void begin(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": begin match=" + context.getMatch());

		Object top = context.getStack().top();
		odb1149.setProperty(top, name, context.getAttributes().get(attrName));
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer(50);
		sb.append(getClass().getName()).append("[name=").append(name);
		sb.append(",attrName=").append(attrName).append("]");
		return sb.toString();
	}
}
