package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

import java.util.Collection;

/**
 * add the top of the stack to the collection below it.
 */

public class CollectOnEnd extends odb7573
{
	/**
	 * Runs when the match ends, after the top object has received its body.
	 */
	public void end(odb7568 context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.odb7569());

		odb2131 stack = context.odb7570();
		Object value = stack.peek(0);
		// Needs two stack entries, with a Collection below the top; the stack is not popped.
		Collection list = (Collection)stack.peek(1);
		list.add(value);
	}
	
	public String toString()
	{
		return "odb7636[]";
	}
}
