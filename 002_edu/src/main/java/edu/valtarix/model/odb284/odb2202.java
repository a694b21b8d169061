package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects a range: when the node ends, the list on top of the stack is replaced by a new list of
 * its elements from 'from' (included) to 'to' (excluded), cut to the list's size.
 */
public class odb2202 extends EndRule
{
	int from;
	int to;

	public odb2202(int from, int to)
	{
		Debug.check(from >= 0 && from <= to);
		this.from = from;
		this.to = to;
	}

	public void end(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.getMatch());

		odb2131 stack = context.getStack();
		List list = (List)stack.pop();
		int n = list.size();
		int start = Math.min(from, n);
		stack.push(new ArrayList(list.subList(start, Math.max(start, Math.min(to, n)))));
	}

	public String toString()
	{
		return getClass().getName() + "[from=" + from + ",to=" + to + "]";
	}
}
