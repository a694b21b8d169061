package edu.valtarix.service.spi;

import edu.valtarix.model.bean.action.odb880;

/**
 * Service call that runs a bean action (see {@link ActionServiceCall}).
 */
public class odb5245 extends ActionServiceCall
{
	public odb5245(odb880 action)
	{
		super(action);
	}
}
