/*
 * Run-time action that configures the named project from its stored source through
 * AntUtils.configureProject, using the odb636 kept in the args given to beanAction.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

public class ProjectAction implements odb880
{
	private static final long serialVersionUID = 2004872935385353194L;

	String name;
	Object source;

	public ProjectAction( String name, Object source )
	{
		Debug.check( name );
		Debug.check( source );

		this.name = name;
		this.source = source;
	}

	public boolean isThreadSafe()
	{
		return true;
	}

	public void beanAction( odb865 args, IServiceContext context )
	{
		AntUtils.configureProject( args, name, source );
	}

	/**
	 * Returns this instance rather than a copy, so clones share name and source.
	 */
	public Object clone()
	{
		return this;
	}
}
