package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

/**
 * An action used by DefaultRuleSet.main that is also a begin rule, so its entries are prefix
 * entries; apply calls begin, which only traces the match.
 */
public class SecondAction implements Action, BeginAction
{
	public void apply(MatchContext match)
	{
		begin(match);
	}

	public void begin(RuleContext context)
	{
		Debug.trace(this + ": begin match=" + context.getMatch());
	}
}
