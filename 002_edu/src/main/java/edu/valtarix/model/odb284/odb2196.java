package edu.valtarix.model.odb284;

import java.util.ArrayList;

/**
 * Pushes a new empty collection (an ArrayList) when the node begins, as ObjectCreateRule.
 */
public class odb2196 extends ObjectCreateRule
{
	public odb2196()
	{
		super(ArrayList.class);
	}
}
