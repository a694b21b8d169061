/*
 * Helpers that the ant actions and tag parsers call to reach the odb636 stored in an args object
 * and to configure projects and targets in it. Every method goes through getProjects, so all calls
 * with the same args share one odb636.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.tools.ant.odb636;

import java.util.Map;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;

public class AntUtils implements AntConstants
{
	/**
	 * Creates the odb636 on first use and stores it under PROJECTS_ATTRIBUTE, so later calls with
	 * the same args get that same instance back.
	 */
	public static odb636 getProjects( odb865 args )
	{
		odb636 projects = (odb636) args.getAttribute( PROJECTS_ATTRIBUTE );
		if( projects == null )
		{
			projects = new odb636();
			args.odb8152( PROJECTS_ATTRIBUTE, projects );
		}

		return projects;
	}

	public static Project getProject( odb865 args, String projectName )
	{
		odb636 projects = getProjects( args );
		return projects.getProject( projectName );
	}

	public static Project configureProject( odb865 args, String projectName, Object source )
	{
		odb636 projects = getProjects( args );
		Project project = projects.getProject( projectName );
		projects.odb640().odb641( project, source );
		return project;
	}

	public static Target configureTarget( odb865 args, String projectName,
			String source, Map attributes )
	{
		odb636 projects = getProjects( args );
		Target target = projects.odb645( attributes );
		projects.odb640().odb648( target, source );
		return target;
	}

	public static Target configureTarget( odb865 args, String projectName,
			odb841 expression, Map attributes )
	{
		odb636 projects = getProjects( args );
		Target target = projects.odb645( attributes );

		Map vars = args.getVars();
		Object o = expression.evaluate( vars );
		// When the expression yields null, the target made by odb645 is returned without odb648
		// ever being called on it.
		if( o == null )
			return target;

		projects.odb640().odb648( target, o.toString() );
		return target;
	}
}
