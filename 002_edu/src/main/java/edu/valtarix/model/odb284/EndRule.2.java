package edu.valtarix.model.odb284;

public interface EndRule extends odb2190
{
	/**
	 * RuleInfo.setRule flags any implementor of this type as an end rule.
	 */
	public void end(odb7568 context);
}
