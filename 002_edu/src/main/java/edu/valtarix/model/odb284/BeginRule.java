package edu.valtarix.model.odb284;

import edu.valtarix.log.odb7571;

/**
 * <p>
 * Abstract implementation of the BeginAction interface.
 * </p>
 */

public abstract class BeginRule extends odb7571 implements BeginAction {
	/**
	 * Calls the begin() method.
	 * 
	 * @param context
	 *            the RuleContext
	 */
	public void apply(RuleContext context) {
		begin(context);
	}

	

	

	

}
