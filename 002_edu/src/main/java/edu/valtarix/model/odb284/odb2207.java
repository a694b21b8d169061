package edu.valtarix.model.odb284;

/**
 * Pushes a constant when the node begins, as PushObjectRule.
 */
public class odb2207 extends PushObjectRule
{
	public odb2207(Object arg)
	{
		super(arg);
	}
}
