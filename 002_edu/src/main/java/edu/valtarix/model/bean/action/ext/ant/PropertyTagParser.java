/*
 * Builds a PropertyAction from a property tag. The name and value attributes are both required,
 * and each missing one raises its own error code; the project attribute falls back to "default".
 * Nothing is evaluated here; the value expression is kept until the action runs.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.ActionParser;
import edu.valtarix.model.bean.action.odb881.ActionTagParser;
import edu.valtarix.model.bean.action.odb881.spi.odb883;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class PropertyTagParser implements ActionTagParser, AntConstants
{
	public static final PropertyTagParser INSTANCE = new PropertyTagParser();

	public odb880 parse( TreeNode info, IServiceContext context, ActionParser parser )
	{
		String name = info.attribute( "name" ).stripedStringValue();
		if( name == null )
			throw Exceptions.code( "odb881.CAN_err_ant_property_no_name_arg" ).param( info );

		// A null result from odb883.odb6749 counts as a missing value.
		odb841 expression = odb883.odb6749( info, "value" );
		if( expression == null )
			throw Exceptions.code( "odb881.CAN_err_ant_property_no_value_arg" ).param( info );

		String projectName = info.attribute( "project" ).stripedStringValue(
				"default" );

		return new PropertyAction( projectName, name, expression );
	}
}
