package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

/**
	This rule will hold onto the top of stack while processing between the begin and end of a node.
 * The top is popped on begin and pushed back on end.
 *
 */

@SuppressWarnings("unchecked")
public class StackTopHoldRule extends BeginEndRule {
	int savedSize = 0;
	Object heldValue;

	public void begin(RuleContext context) {
		odb2131 stack = context.getStack();
		savedSize = stack.size();
		heldValue = stack.pop();
		if (isDebugEnabled()) {
			Debug.trace(this + ": begin match=" + context.getMatch());
		}
	}

	public void end(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": end match=" + context.getMatch());
		}
		odb2131 stack = context.getStack();
		stack.push(heldValue);
		Debug.check(savedSize == stack.size(), "odb284.CAN_err_stack");
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(30);
		sb.append(this.getClass().getName()).append("[odb7581=").append(savedSize).append(",odb1104=").append(heldValue).append("]");

		return sb.toString();
	}
}
