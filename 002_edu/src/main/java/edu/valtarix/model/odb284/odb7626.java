package edu.valtarix.model.odb284;

/**
 * Base of declared rules that are copied for each match; the copy is held by an odb7627, which
 * counts the depth for it.
 */
public abstract class odb7626 extends odb7601
{
	public odb7626()
	{
	}

	public odb7626(odb7626 source)
	{
		super(source);
	}
}
