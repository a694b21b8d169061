/*
 * Wrapper that is active only at level one. It calls the rule's next each time level one is
 * entered again after the first element.
 */
package edu.valtarix.model.odb284;

import java.util.Map;

public class SteppedRuleWrapper extends RuleWrapper
{
	// true until the first element at level one has been left.
	boolean initial = true;
	
	public SteppedRuleWrapper(SteppedLevelRule rule)
	{
		super (rule);
	}
	
	public SteppedLevelRule getSteppedRule()
	{
		return (SteppedLevelRule)getRule();
	}
	
	public void down(Map context)
	{
		super.down(context);
		
		// Trace for entering a, leaving a, then entering b: the down to 1 makes no call, the up
		// from 1 clears initial, and the next down to 1 calls next.
		if (isLevelOne() && !initial)
			next(context);
	}
	
	public void up(Map context)
	{
		if (isLevelOne())
			initial = false;
		
		super.up(context);
	}
	
	public void next(Map context)
	{
		getSteppedRule().next(context);
	}	
	
	public boolean isActive()
	{
		return isLevelOne();
	}
}
