package edu.valtarix.model.odb284;

import edu.valtarix.set.odb2087.odb2131;

/**
 * The match seen by a rule: the matched path, the node's name and content, and the object stack;
 * RuleContext extends it with the rest of the processor state.
 */
public interface odb7568
{
	/**
	 * Returns the match, the path of the current node.
	 */
	public String odb7569();

	/**
	 * Returns the object stack of the rule processor.
	 */
	public odb2131 odb7570();

	/**
	 * Returns the name of the current tag.
	 */
	public String getName();

	/**
	 * Returns the content attached to the current node.
	 */
	public Object getContent();
}
