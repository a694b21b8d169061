package edu.valtarix.model.odb284;

import java.util.Map;

/**
 * Follows a DepthRule below its declaring node: the depth is kept by the rule itself, which acts
 * at every depth.
 */
public class odb7590 implements odb7588
{
	DepthRule rule;

	public odb7590(DepthRule rule)
	{
		this.rule = rule;
	}

	public void down(Map context)
	{
		rule.down(context);
	}

	public void up(Map context)
	{
		rule.up(context);
	}

	public boolean isRoot()
	{
		return rule.getLevel() == 0;
	}

	public boolean odb7625()
	{
		return true;
	}

	public odb7600 odb7624()
	{
		return rule;
	}
}
