package edu.valtarix.model.odb284;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.log.odb7571;

/**
 * <p>
 * Abstract implementation of the BeginEndAction interface.
 * </p>
 */

public abstract class BeginEndRule extends odb7571 implements BeginEndAction {
	public BeginEndRule() {
		super();
	}

	public BeginEndRule(BeginEndRule source) {
		super(source);
	}
	

	/**
	 * This is prohibited, this rule must be used as a begin end rule.
	 * 
	 * @param context
	 *            the RuleContext
	 */
	public void apply(RuleContext context) {
		throw Exceptions.notAllowed();
	}

	

	

	

}
