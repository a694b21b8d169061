/*
 * Removes and discards the top object of the rule context's stack when a matched node ends;
 * nothing else in the context changes.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

@SuppressWarnings("unchecked")
public class PopRule extends EndRule {

	public void end(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": end match=" + context.getMatch());
		}
		// discard the top of the stack
		context.getStack().pop();
	}

	public String toString() {
		return getClass().getName().toString();
	}
}
