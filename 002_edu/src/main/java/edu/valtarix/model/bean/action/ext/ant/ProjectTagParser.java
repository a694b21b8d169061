/*
 * Turns a project tag into a ProjectAction whose source is a File from the src attribute or,
 * failing that, the tag's child content serialized as xml; a missing name or missing content
 * raises an error code. Unless check is false, the project is configured at once against the
 * parser's args, so problems show at parse time.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb879;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.ActionParser;
import edu.valtarix.model.bean.action.odb881.ActionTagParser;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.io.File;

public class ProjectTagParser implements ActionTagParser, AntConstants
{
	public static final ProjectTagParser INSTANCE = new ProjectTagParser();

	public odb880 parse( TreeNode info, IServiceContext context, ActionParser parser )
	{
		String name = info.attribute( "name" ).stripedStringValue();
		if( name == null )
			throw Exceptions.code( "odb881.CAN_err_ant_project_no_name_arg" ).param( info );

		String src = odb883.odb3365( info, "src", context );

		Object source;
		if( src != null )
		{
			// Only contexts of type odb879 map src to a real path before it becomes a File; other
			// contexts use the value unchanged.
			if( context instanceof odb879 )
				src = ((odb879) context).getRealPath( src );
			source = new File( src );
		}
		else if( info.hasChild() )
		{
			// inline project body: reuse the node itself as the project xml
			TreeNode node = info.cloneNode();
			node.setSystemId( info.getSystemId() );
			// Renaming gives the xml a project root.
			node.setName( "project" );
			source = node.toXml();
		}
		else
			throw Exceptions.code( "odb881.CAN_err_ant_project_no_content" ).param( info );

		boolean check = info.attribute( "check" ).booleanValue( true );

		if( check )
			AntUtils.configureProject( parser.getArgs(), name, source );

		return new ProjectAction( name, source );
	}
}
