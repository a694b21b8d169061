/*
 * Supplies a single Log, created from LogFactory when the class first loads.
 */
package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.log.Log;
import edu.valtarix.log.LogFactory;

public class ActionLog
{
	static Log log;

	static
	{
		log = LogFactory.getLog( ActionLog.class );
	}

	public static Log getLog()
	{
		return log;
	}
}
