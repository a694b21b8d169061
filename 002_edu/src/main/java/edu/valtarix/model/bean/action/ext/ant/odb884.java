package edu.valtarix.model.bean.action.ext.ant;

/**
 * Registers the ant tags (see {@link AntRegistration}).
 */
public class odb884 extends AntRegistration
{
	public static void odb988()
	{
		register();
	}
}
