/*
 * Parses a run tag into one of two actions. With a target attribute, the comma-separated names
 * become a RunTargetsAction that runs targets of the named project. Without one, the tag's own xml
 * becomes an inline target for a RunAction, and the tag must then have child content. The project
 * attribute defaults to "default", and check, which defaults to true, configures the inline target
 * once at parse time.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb5236;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.ActionParser;
import edu.valtarix.model.bean.action.odb881.ActionTagParser;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RunTagParser implements ActionTagParser, AntConstants
{
	public static final RunTagParser INSTANCE = new RunTagParser();

	public odb880 parse( TreeNode info, IServiceContext context, ActionParser parser )
	{
		boolean check = info.attribute( "check" ).booleanValue( true );
		String projectName = info.attribute( "project" ).stripedStringValue(
				"default" );

		String targets = info.attribute( "target" ).stripedStringValue();
		String useEL = info.attribute( "useEL" ).stripedStringValue( "none" );

		if( targets == null )
		{
			if( !info.hasChild() )
				throw Exceptions.code( "odb881.CAN_err_ant_run_no_content" ).param( info );

			// The attributes are copied into a new HashMap, or left null when the tag has none,
			// and the same map goes to both the parse-time check and the RunAction.
			Map attributes = info.getAttributes().isEmpty()?
					null : new HashMap( info.getAttributes() );
			String source = info.toXml();
			if( check )
			{
				edu.valtarix.model.bean.action.ext.ant.AntUtils.configureTarget( parser.getArgs(), projectName,
						source, attributes );
			}

			// useEL: true/rt evaluates at run time, cp evaluates once now, false/none keeps the raw xml
			odb841 expression;
			if( useEL.equals( AntConstants.TRUE_VALUE ) || useEL.equals( "rt" ) )
				expression = odb5236.odb8633( info );

			else if( useEL.equals( AntConstants.FALSE_VALUE ) || useEL.equals( "none" ) )
				expression = new odb6720( source );

			else if( useEL.equals( "cp" ) )
			{
				// In cp mode the body is evaluated once here against the parser's args, and the
				// resulting text is wrapped in an odb6720 the same way raw xml is in none mode. A
				// null result raises an error code.
				odb841 compiled = odb5236.odb8633( info );
				Object o = compiled.evaluate( parser.getArgs().getVars() );
				if( o == null )
					throw Exceptions.code( "odb881.CAN_err_ant_run_compiled_no_body" ).param(
							info );

				expression = new odb6720( o.toString() );
			}
			else
				throw Exceptions.code( "odb881.CAN_err_ant_run_unknown_use_el_value" ).param( info );

			return new RunAction( projectName, expression, attributes );
		}
		else
		{
			List targetList = StringUtils.stripedSplit( targets, ',' );
			if( targetList == null )
				throw Exceptions.code( "odb881.CAN_err_ant_run_null_targets_arg" ).param( info );

			return new RunTargetsAction( projectName, targetList );
		}
	}
}
