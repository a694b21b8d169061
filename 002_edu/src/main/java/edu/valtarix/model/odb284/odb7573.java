package edu.valtarix.model.odb284;

/**
 * Base of end rules written against odb7568: the processor's end call is passed on to
 * end(odb7568).
 */
public abstract class odb7573 extends EndRule
{
	public void end(RuleContext context)
	{
		end((odb7568)context);
	}

	public abstract void end(odb7568 context);
}
