package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * Base of the rules that follow the nodes below their match: down and up count the depth, 0 being
 * the matched node, and wrap gives the wrapper that passes those calls on.
 */
public abstract class NestedRule extends BeginEndRule implements TrackedRule
{
	int level = 0;

	public NestedRule()
	{
	}

	/**
	 * Copies the log level of the source; the copy starts at depth 0.
	 */
	public NestedRule(NestedRule rule)
	{
		super(rule);
	}

	public void down(Map context)
	{
		level++;
	}

	public void up(Map context)
	{
		level--;
		Debug.check(level >= 0);
	}

	public int getLevel()
	{
		return level;
	}

	public abstract RuleWrapper wrap();

	public RuleWrapper createWrapper()
	{
		return wrap();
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
