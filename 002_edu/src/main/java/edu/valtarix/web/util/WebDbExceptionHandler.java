/*
 * Turns database exceptions into WebContext error results. Pool timeouts and connection failures
 * map to fixed message keys. A DbException caused by an SQLException with vendor code 1 or 2292
 * maps to the duplicate-record or reference-violation key, and anything else uses the exception's
 * own message. The context must be a WebContext, or the cast fails.
 */
package edu.valtarix.web.util;

import edu.valtarix.db.DbConnectException;
import edu.valtarix.db.DbException;
import edu.valtarix.db.DbPoolTimeoutException;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IExceptionHandler;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.web.WebContext;

import java.sql.SQLException;

/**
 * 此类将DbException转换为WebContext内定义的错误提示
 */
public class WebDbExceptionHandler implements IExceptionHandler
{
	public Object onError( Throwable error, IServiceContext context )
	{
		WebContext webContext = (WebContext)context;
		Debug.trace(error);
		if (error instanceof DbPoolTimeoutException) return webContext.error("err_db_pool_time_out");
		else if (error instanceof DbConnectException) return webContext.error("err_db_connect");
		else if (error instanceof DbException)
		{
			Throwable cause = error.getCause();
			if (cause instanceof SQLException)
			{
				SQLException sqlError = (SQLException)cause;
				// These are vendor-specific codes; codes other than 1 and 2292 fall through to the
				// generic message below.
				if (sqlError.getErrorCode()==1)
				{
					return webContext.error("db.CAN_err_duplicate_record");
				}
				else if (sqlError.getErrorCode()==2292)
				{
					return webContext.error("db.CAN_err_reference_violate");
				}
			}
		}
		// Also reached when the exception has no SQLException cause.
		return webContext.error(error.getMessage());
	}

}
