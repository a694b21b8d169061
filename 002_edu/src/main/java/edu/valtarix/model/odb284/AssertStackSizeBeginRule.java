/*
 * Checks, when a matched node begins, that the rule context's object stack holds exactly the size
 * fixed at construction; a mismatch is reported through Debug.assure with a message key carrying
 * the match path.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

@SuppressWarnings("unchecked")
public class AssertStackSizeBeginRule extends BeginRule {
	int expectedSize = 0;

	public AssertStackSizeBeginRule(int expectedSize) {
		Debug.check(expectedSize >= 0);
		this.expectedSize = expectedSize;
	}

	public void begin(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": begin match=" + context.getMatch());
		}
		odb2131 stack = context.getStack();
		// The stack is only read here, never pushed or popped.
		Debug.assure(stack.size() == expectedSize, "odb284.CAN_err_stack_size_begin::" + context.getMatch());
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(30);
		sb.append(this.getClass().getName()).append("[odb7678=").append(expectedSize).append("]");

		return sb.toString();
	}
}
