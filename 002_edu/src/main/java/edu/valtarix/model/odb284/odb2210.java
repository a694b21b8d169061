package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Collection;

/**
 * When the node ends, its content as text with the leading and trailing white space removed is
 * added to the collection on top of the stack; a null content adds null.
 */
public class odb2210 extends EndRule
{
	public void end(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.getMatch());

		Object content = context.getContent();
		Collection list = (Collection)context.getStack().top();
		list.add(content == null ? null : content.toString().trim());
	}

	public String toString()
	{
		return getClass().getName();
	}
}
