package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

/**
 * Base of declared rules. The odb7603 and odb7604 hooks only trace the match; subclasses override
 * them to act when the declaring node begins and ends.
 */
public abstract class odb7601 extends BeginEndRule implements odb7600
{
	public odb7601()
	{
	}

	/**
	 * Copies the log level of the source.
	 */
	public odb7601(odb7601 source)
	{
		super(source);
	}

	public void odb7603(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": declare match=" + context.getMatch());
	}

	public void odb7604(RuleContext context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": undeclare match=" + context.getMatch());
	}
}
