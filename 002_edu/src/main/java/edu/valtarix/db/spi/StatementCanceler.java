/*
 * A cancel handle for one JDBC Statement. The first cancel calls Statement.cancel, traces any
 * failure, drops the statement and marks the handle canceled. Later calls do nothing but still
 * return true.
 */
package edu.valtarix.db.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.ICancelable;

import java.sql.Statement;

public class StatementCanceler implements ICancelable
{
	Statement stm;
	boolean canceled = false;

	public StatementCanceler(Statement stm)
	{
		this.stm = stm;
	}

	public boolean isCancelable()
	{
		return true;
	}

	/**
	 * Returns true even if stm.cancel threw. It also returns true when the statement was null from
	 * the start, but canceled then stays false.
	 */
	public boolean cancel()
	{
		if (stm != null)
		{
			try
			{
				Debug.trace("odb7545.CAN_cancel_statement_begin::"+stm);
				stm.cancel();
				Debug.trace("odb7545.CAN_cancel_statement_end::"+stm);
			}
			catch (Exception e)
			{
				Debug.trace(e);
			}
			stm = null;
			canceled = true;
		}
		// 不能真正cancel的情况下，返回true吧。使stm.cancel出错的情况很多，都返回true应该可以，有空再说。
		return true;
	}

	public boolean isCanceled()
	{
		return canceled;
	}

	/**
	 * Done means only that cancel ran on a non-null statement.
	 */
	public boolean isDone()
	{
		return isCanceled();
	}

	/**
	 * Cancelling with a timeout is not supported; it always throws.
	 */
	public void cancel(long timeout)
	{
		throw Exceptions.notAllowed();
	}
}
