/*
 * Base for level rules. On top of odb7580's behaviour, its default beginLevel and endLevel only
 * write a debug trace naming the match.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

public abstract class AbstractLevelRule extends odb7580 implements LevelRule
{
	public AbstractLevelRule()
	{
	}
	
	public AbstractLevelRule(AbstractLevelRule rule)
	{
		super (rule);
	}
	
	public void beginLevel(odb7568 context)
	{
		Debug.trace("odb284.CAN_begin_level::" + context.odb7569());
	}
	
	public void endLevel(odb7568 context)
	{
		Debug.trace("odb284.CAN_end_level::" + context.odb7569());
	}
}
