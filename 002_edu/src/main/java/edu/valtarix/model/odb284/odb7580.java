package edu.valtarix.model.odb284;

/**
 * Base of begin-end rules written against odb7568: the processor's begin and end calls are passed
 * on to begin(odb7568) and end(odb7568); apply is refused as in BeginEndRule.
 */
public abstract class odb7580 extends BeginEndRule implements odb7585
{
	public odb7580()
	{
	}

	/**
	 * Copies the log level of the source.
	 */
	public odb7580(odb7580 source)
	{
		super(source);
	}

	public void begin(RuleContext context)
	{
		begin((odb7568)context);
	}

	public void end(RuleContext context)
	{
		end((odb7568)context);
	}

	public abstract void begin(odb7568 context);

	public abstract void end(odb7568 context);
}
