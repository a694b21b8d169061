/*
 * Run-time action that runs an inline target. AntUtils.configureTarget evaluates the stored
 * expression against the args' variables and applies the text to a target built from the stored
 * attributes, then odb5316.executeTarget runs that target.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.ant.odb5316;

import java.util.Map;

import org.apache.tools.ant.Target;

public class RunAction implements odb880
{
	private static final long serialVersionUID = -7570512240069944632L;

	String projectName;
	odb841 expression;

	/**
	 * May be null: RunTagParser passes null when the tag has no attributes.
	 */
	Map attributes;

	public RunAction( String projectName, odb841 expression, Map attributes )
	{
		Debug.check( projectName );
		Debug.check( expression );

		this.projectName = projectName;
		this.expression = expression;
		this.attributes = attributes;
	}

	public boolean isThreadSafe()
	{
		return true;
	}

	public void beanAction( odb865 args, IServiceContext context )
	{
		Target tgt = edu.valtarix.model.bean.action.ext.ant.AntUtils.configureTarget( args, projectName,
				expression, attributes );

		odb5316.executeTarget( tgt );
	}

	/**
	 * Returns this instance, so clones share all fields.
	 */
	public Object clone()
	{
		return this;
	}
}
