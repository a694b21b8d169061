/*
 * Run-time action that sets one property on a named project: it evaluates the stored expression
 * against the args' variables and writes the result as a string into the Project returned by
 * AntUtils.getProject.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

import org.apache.tools.ant.Project;

public class PropertyAction implements odb880
{
	private static final long serialVersionUID = 3895045396531881554L;

	String projectName;
	String name;
	odb841 expression;

	public PropertyAction( String projectName, String name, odb841 expression )
	{
		Debug.check( projectName );
		Debug.check( name );
		Debug.check( expression );

		this.projectName = projectName;
		this.name = name;
		this.expression = expression;
	}

	public boolean isThreadSafe()
	{
		return true;
	}

	public void beanAction( odb865 args, IServiceContext context )
	{
		Map vars = args.getVars();
		Project project = AntUtils.getProject( args, projectName );
		Object value = expression.evaluate( vars );
		// A null evaluation result is stored as the empty string instead of being skipped, so the
		// property is still set.
		project.setProperty( name, value == null? "" : value.toString() );
	}

	public Object clone()
	{
		return this;
	}
}
