package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

import java.util.List;

/**
 * Selects one element: when the node ends, the list on top of the stack is replaced by its element
 * at the index, a negative index counting from the end (-1 is the last); null if there is none.
 */
public class odb2200 extends EndRule
{
	int index;

	public odb2200(int index)
	{
		this.index = index;
	}

	public void end(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.getMatch());

		odb2131 stack = context.getStack();
		List list = (List)stack.pop();
		int pos = index < 0 ? list.size() + index : index;
		stack.push(pos >= 0 && pos < list.size() ? list.get(pos) : null);
	}

	public String toString()
	{
		return getClass().getName() + "[index=" + index + "]";
	}
}
