package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

/**
	This rule will enforce the rule that the size of the stack may not change between
	the begin and the end.
 *
 */
@SuppressWarnings("unchecked")
public class StackSizeUnchangedRule extends BeginEndRule {
	int savedSize = 0;

	public void begin(RuleContext context) {
		savedSize = context.getStack().size();
		if (isDebugEnabled()) {
			Debug.trace(this + ": begin match=" + context.getMatch());
		}
	}

	public void end(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": end match=" + context.getMatch());
		}
		Debug.assure
			(savedSize == context.getStack().size(),
				"odb284.CAN_err_stack");
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(30);
		sb.append(this.getClass().getName()).append("[odb7581=").append(savedSize).append("]");

		return sb.toString();
	}
}
