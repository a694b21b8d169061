/*
 * Maps the tag names project, property and run to their parser singletons and hands that map to
 * odb887.odb8292 under the ant namespace.
 */
package edu.valtarix.model.bean.action.ext.ant;

import edu.valtarix.model.bean.action.tpl.odb887;

import java.util.HashMap;
import java.util.Map;

public class AntRegistration implements AntConstants
{
	public static void register()
	{
		Map tagParsers = new HashMap();
		tagParsers.put( "project", ProjectTagParser.INSTANCE );
		tagParsers.put( "property", PropertyTagParser.INSTANCE );
		tagParsers.put( "run", RunTagParser.INSTANCE );

		odb887.odb8292( NAMESPACE, tagParsers );
	}
}
