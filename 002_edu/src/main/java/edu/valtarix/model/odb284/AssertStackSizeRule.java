/*
 * Checks the object stack size twice for each matched node: begin() requires the first configured
 * size and end() requires the second, so a pair such as (2, 3) asserts that processing the node
 * left exactly one extra object on the stack.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

@SuppressWarnings("unchecked")
public class AssertStackSizeRule extends BeginEndRule {
	int expectedSize;
	int secondSize;

	public AssertStackSizeRule(int expectedSize, int secondSize) {
		// Both sizes must be non-negative, since a stack size can never be below zero.
		Debug.check(
			((expectedSize >= 0) && (secondSize >= 0)));
		this.expectedSize = expectedSize;
		this.secondSize = secondSize;
	}

	public void begin(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": begin match=" + context.getMatch());
		}
		Debug.assure
			(context.getStack().size() == expectedSize,
				"odb284.CAN_err_stack_size_begin::"
					+ context.getMatch());
	}

	public void end(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": end match=" + context.getMatch());
		}
		Debug.assure
			(context.getStack().size() == secondSize,
				"odb284.CAN_err_stack_size_end::"
					+ context.getMatch());
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(40);
		sb.append(this.getClass().getName()).append("[odb2253=").append(expectedSize)
			.append(",odb2254=").append(secondSize).append("]");

		return sb.toString();
	}
}
