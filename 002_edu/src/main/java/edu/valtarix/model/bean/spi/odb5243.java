package edu.valtarix.model.bean.spi;

import edu.valtarix.model.bean.action.odb880;

/**
 * Bean builder that runs a compiled odb880 action and takes its result as the bean (see
 * {@link CallBeanBuilder}).
 */
public class odb5243 extends CallBeanBuilder
{
	public odb5243(odb880 action)
	{
		super(action);
	}
}
