package edu.valtarix.model.bean.util;

import edu.valtarix.service.IBeanLoader;

/**
 * Type that fetches a bean by name from a loader (see {@link NamedBeanType}).
 */
public class odb7998 extends NamedBeanType
{
	private static final long serialVersionUID = 4417318839075640671L;

	public odb7998(String src, IBeanLoader loader)
	{
		super(src, loader);
	}
}
