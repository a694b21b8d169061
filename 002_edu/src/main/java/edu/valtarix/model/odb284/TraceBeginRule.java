/*
 * Traces the object stack and match path when a matched node begins, only if debugging is enabled.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.set.odb2087.odb5637;

@SuppressWarnings("unchecked")
public class TraceBeginRule extends BeginRule {
	public void begin(RuleContext context) {
		if (isDebugEnabled()) {
			odb5637.trace(context.getStack(), this + ": begin match=" + context.getMatch());
		}
	}

	public String toString() {
		return getClass().getName();
	}
}
