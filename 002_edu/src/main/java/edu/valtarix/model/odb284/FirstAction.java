package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

/**
 * A plain action used by DefaultRuleSet.main: it only traces the match it is applied to.
 */
public class FirstAction implements Action
{
	public void apply(MatchContext match)
	{
		Debug.trace(this + ": apply match=" + match.getMatch());
	}
}
