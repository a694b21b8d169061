package edu.valtarix.model.odb284;

/**
 * Base of begin rules written against odb7568: the processor's begin call is passed on to
 * begin(odb7568).
 */
public abstract class odb7567 extends BeginRule
{
	public void begin(RuleContext context)
	{
		begin((odb7568)context);
	}

	public abstract void begin(odb7568 context);
}
