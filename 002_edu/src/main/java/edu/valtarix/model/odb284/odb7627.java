package edu.valtarix.model.odb284;

/**
 * Follows an odb7626 copy below its declaring node. The rule acts on the nodes below that node,
 * not on the node itself.
 */
public class odb7627 extends LevelCounter implements odb7588
{
	odb7626 rule;

	public odb7627(odb7626 rule)
	{
		this.rule = rule;
	}

	public boolean odb7625()
	{
		return !isRoot();
	}

	public odb7600 odb7624()
	{
		return rule;
	}
}
