package edu.valtarix.model.odb284;

import java.util.Map;

/**
 * The state of a declared rule while the rule processor is below its node: down and up follow the
 * depth, odb7625 tells whether the rule acts at the current node, and odb7624 gives the rule.
 */
public interface odb7588
{
	public void down(Map context);

	public void up(Map context);

	/**
	 * True at the declaring node itself, before any down.
	 */
	public boolean isRoot();

	/**
	 * True if the rule's begin is to be called at the current node.
	 */
	public boolean odb7625();

	/**
	 * Returns the declared rule.
	 */
	public odb7600 odb7624();
}
