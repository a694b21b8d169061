package edu.valtarix.model.odb284;

/**
 * A declared rule: when its node begins, the rule processor asks it for an odb7588 that follows
 * the nodes below it, calls odb7603 once, and keeps the odb7588 on its stack of matched rules
 * until the node ends, when odb7604 is called once after the last end.
 */
public interface odb7600 extends BeginEndAction
{
	/**
	 * Returns the state that follows this rule through the nodes below its match.
	 */
	public odb7588 odb7589();

	/**
	 * Called when the declaring node begins, before any begin of this rule.
	 */
	public void odb7603(RuleContext context);

	/**
	 * Called when the declaring node ends, after the last end of this rule.
	 */
	public void odb7604(RuleContext context);
}
