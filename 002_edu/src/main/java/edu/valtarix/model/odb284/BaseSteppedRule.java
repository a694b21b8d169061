/*
 * Base for stepped level rules. Each instance is wrapped in a SteppedRuleWrapper, which calls next
 * on re-entering level one; by default next does nothing.
 */
package edu.valtarix.model.odb284;

import java.util.Map;

public abstract class BaseSteppedRule extends AbstractLevelRule implements SteppedLevelRule
{
	public BaseSteppedRule()
	{
	}
	
	public BaseSteppedRule(BaseSteppedRule rule)
	{
		super(rule);
	}
	
	public RuleWrapper createWrapper()
	{
		return new SteppedRuleWrapper(this);
	}
	
	public void next(Map context)
	{
		// do nothing by default.
	}
}
