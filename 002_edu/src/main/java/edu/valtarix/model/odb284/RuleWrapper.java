/*
 * Level counter tied to one LevelRule; a plain wrapper reports itself active at every level.
 */
package edu.valtarix.model.odb284;

public class RuleWrapper extends LevelCounter
{
	LevelRule rule;
	
	public RuleWrapper(LevelRule rule)
	{
		this.rule = rule;
	}
	
	public LevelRule getRule()
	{
		return rule;
	}
	
	public boolean isActive()
	{
		return true;
	}
}
