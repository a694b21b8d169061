package edu.valtarix.model.odb284;

/**
 * The wrapper of a nested rule: its down and up calls reach the rule, which follows the depth
 * itself.
 */
public class SimpleRuleWrapper extends TrackedRuleWrapper
{
	public SimpleRuleWrapper(TrackedRule rule)
	{
		super(rule);
	}
}
