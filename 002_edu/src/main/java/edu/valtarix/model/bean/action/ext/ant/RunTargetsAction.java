/*
 * Run-time action that runs a list of targets by name on one project by calling executeTargets on
 * the odb636 kept in the args.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.ant.odb636;

import java.util.List;

public class RunTargetsAction implements odb880
{
	private static final long serialVersionUID = 785558468527056868L;

	String projectName;
	List targetList;

	public RunTargetsAction( String projectName, List targetList )
	{
		Debug.check( projectName );
		// Asserts through Debug.check that the target list is non-null and non-empty.
		Debug.check( targetList != null && targetList.size() > 0 );

		this.projectName = projectName;
		this.targetList = targetList;
	}

	public boolean isThreadSafe()
	{
		return true;
	}

	public void beanAction( odb865 args, IServiceContext context )
	{
		odb636 projects = AntUtils.getProjects( args );
		projects.executeTargets( projectName, targetList );
	}

	/**
	 * Returns this instance, so clones share the target list.
	 */
	public Object clone()
	{
		return this;
	}
}
