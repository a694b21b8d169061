/*
 * Pushes the single object given at construction onto the stack whenever a matched node begins;
 * every match pushes that same instance rather than a new one.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

@SuppressWarnings("unchecked")
public class PushObjectRule extends BeginRule {
	Object object;

	public PushObjectRule(Object object) {
		this.object = object;
	}

	public void begin(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": begin match=" + context.getMatch());
		}
		context.getStack().push(object);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(30);
		sb.append(this.getClass().getName()).append("[odb759=").append(object).append("]");

		return sb.toString();
	}
}
