package edu.valtarix.model.tree.spi;

/**
 * Filter that accepts the tree nodes matching a path pattern (name and attribute conditions); see
 * PathStep.
 */
public class TreeMatcher extends PathStep
{
	public TreeMatcher(String match)
	{
		super(match);
	}
}
