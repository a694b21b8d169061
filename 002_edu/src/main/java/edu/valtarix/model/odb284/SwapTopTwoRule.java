package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

/**
	This rule will swap the top two items on the stack.
 *
 */
@SuppressWarnings("unchecked")
public class SwapTopTwoRule extends BeginRule {
	public SwapTopTwoRule() { }

	public void begin(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": begin match=" + context.getMatch());
		}
		odb2131 stack = context.getStack();
		if (stack.size() >= 2) {
			// pop the top two items
			Object firstItem = stack.pop();
			Object secondItem = stack.pop();
			// swap the top two
			stack.push(firstItem);
			stack.push(secondItem);
		}
	}

	public String toString() {
		return getClass().getName().toString();
	}
}
