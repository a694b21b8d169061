package edu.valtarix.model.odb284;

import java.util.Map;

/**
 * SteppedRuleWrapper calls next only for level-one elements after the first.
 */
public interface Stepper
{
	/**
	* if this is not the first element, "next" is called after "down".
	*/
	public void next(Map context);
}
