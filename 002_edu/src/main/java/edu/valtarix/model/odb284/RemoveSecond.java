/*
 * End rule that removes the element just beneath the stack top and keeps the top.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

/**
 * remove the second element in the stack.
 */

public class RemoveSecond extends odb7573
{
	public void end(odb7568 context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ":end match=" + context.odb7569());

		odb2131 stack = context.odb7570();
		// Pop the top, discard the next element, then push the top back: [a, b, c] with c on top
		// becomes [a, c].
		Object value = stack.pop();
		stack.pop();
		stack.push(value);
	}
	
	public String toString()
	{
		return getClass().getName();
	}
}
