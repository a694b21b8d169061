package edu.valtarix.model.tree.spi;

/**
 * Filter that accepts the tree nodes whose name matches the pattern ("*" matches any name); see
 * PathStep.
 */
public class NamePattern extends PathStep
{
	public NamePattern(String pattern)
	{
		super(pattern);
	}
}
