/*
 * Rule that builds its own RuleWrapper and is told when each level begins and ends.
 */
package edu.valtarix.model.odb284;

public interface LevelRule extends odb7585
{
	public RuleWrapper createWrapper();
	
	public void beginLevel(odb7568 context);
	public void endLevel(odb7568 context);
}
