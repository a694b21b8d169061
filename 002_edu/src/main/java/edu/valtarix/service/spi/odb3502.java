package edu.valtarix.service.spi;

import edu.valtarix.service.IBeanLoader;

/**
 * Bean loader that appends a postfix to every bean name before delegating to another loader (the
 * registered BeanLoader when none is given).
 */
public class odb3502 extends PostfixBeanLoader
{
	public odb3502(String postfix, IBeanLoader loader)
	{
		super(postfix, loader);
	}

	public odb3502(String postfix)
	{
		super(postfix);
	}
}
