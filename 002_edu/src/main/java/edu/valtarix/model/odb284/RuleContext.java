package edu.valtarix.model.odb284;

import edu.valtarix.set.odb2087.odb2131;

import java.util.Map;

/**
 * The context of the ruler passed into each rule.
 *
 */

@SuppressWarnings("unchecked")
public interface RuleContext extends odb7568 {
	/**
	 * Returns the match
	 */
	public String getMatch();

	/**
	 * Returns the namespace
	 */
	public String getNamespace();

	/**
	 * Returns the name of the current tag
	 */
	public String getName();

	/**
	 * Returns the current object
	 */
	public Object getObject();

	/**
	 * Returns the content that might be attached to the current item.
	 */
	public Object getContent();

	/**
	 * Returns a map of the attributes of the current node.
	 */
	public Map getAttributes();

	/**
	 * Returns the object stack of this rule processor
	 */
	public odb2131 getStack();

	/**
	 * Returns the context of this rule processor
	 */
	public Map getContext();
}
