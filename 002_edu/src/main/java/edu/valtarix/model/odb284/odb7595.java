package edu.valtarix.model.odb284;

/**
 * A rule that acts when a node ends. RuleInfo.setRule flags any implementor of this type as an
 * end rule.
 */
public interface odb7595 extends odb2190
{
	/**
	 * Invoked when the end of a matched node is reached, after its content is known.
	 */
	public void end(RuleContext context);
}
