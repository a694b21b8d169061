package edu.valtarix.model.bean.spi;

import edu.valtarix.model.bean.IBeanBuilder;

/**
 * Type whose instances come from a bean builder (see {@link BeanBuilderType}).
 */
public class odb5244 extends BeanBuilderType
{
	private static final long serialVersionUID = 6173504283316914542L;

	public odb5244(IBeanBuilder builder)
	{
		super(builder);
	}
}
