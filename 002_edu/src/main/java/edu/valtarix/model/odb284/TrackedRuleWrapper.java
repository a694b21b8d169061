/*
 * Wrapper that updates its own level count first, then forwards each down and up to the rule with
 * the same context map.
 */
package edu.valtarix.model.odb284;

import java.util.Map;

public class TrackedRuleWrapper extends RuleWrapper
{
	public TrackedRuleWrapper(TrackedRule rule)
	{
		super(rule);
	}
	
	public TrackedRule getTrackedRule()
	{
		return (TrackedRule)getRule();
	}
	
	public void down(Map context)
	{
		super.down(context);
		
		getTrackedRule().down(context);
	}
	
	public void up(Map context)
	{
		super.up(context);
		
		getTrackedRule().up(context);
	}
}
