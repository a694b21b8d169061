package edu.valtarix.model.odb284;

import edu.valtarix.log.odb7571;

/**
 * <p>
 * Abstract base for rules that act at the end of a node.
 * </p>
 */

public abstract class EndRule extends odb7571 implements odb7595 {
	/**
	 * Calls the end() method.
	 * 
	 * @param context
	 *            the RuleContext
	 */
	public void apply(RuleContext context) {
		end(context);
	}

}
