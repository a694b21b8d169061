/*
 * Runs a server's lifecycle as a small state machine on status, guarded by the server's own lock,
 * with the subclass hooks (doStart, doAccept, doStop) called outside that lock. start moves status
 * from 0 or 5 through 1 to 2. The first accept moves it to 3, and a null from doAccept moves it to
 * 6. stop moves 2, 3 or 6 through 4 to 5, and a hook failure leaves -1. When trackServlets is set,
 * accepted servlets are kept in a map and canceled on stop.
 */
package edu.valtarix.service.server.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.exceptions.odb6240;
import edu.valtarix.service.odb6277;
import edu.valtarix.service.odb6298;
import edu.valtarix.service.odb6300;
import edu.valtarix.service.server.odb6360;
import edu.valtarix.service.spi.odb6332;
import edu.valtarix.service.spi.odb6345;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public abstract class AbstractServer extends odb6332 implements
		odb6360
{
	protected String name;

	/**
	 * Created only when trackServlets is true and keyed by servlet.odb6281(). When it is null,
	 * odb6367 and odb6368 do nothing.
	 */
	protected Map servlets;

	protected boolean trackServlets = false;

	// 0 initialized, 1 starting, 2 started, 3 accepting, 4 stopping,
	// 5 stopped, 6 executing, -1 failed
	protected volatile int status = 0;


	/**
	 * Read without the lock; volatile makes the latest transition visible.
	 */
	public int getProcessStatus()
	{
		return status;
	}

	public AbstractServer(boolean trackServlets)
	{
		this.trackServlets = trackServlets;
		if (trackServlets)
		{
			servlets = new Hashtable();
		}
	}

	public AbstractServer()
	{
		trackServlets = false;
	}


	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		Debug.check(name);
		this.name = name;
	}

	/**
	 * A running server (status 2) is rejected with odb6300. Only 0 or 5 may start.
	 */
	public void start()
	{
		synchronized (this)
		{
			if (status != 0
					&& status != 5)
			{
				throw new odb6300();
			}

			status = 1;
		}

		try
		{
			doStart();
			odb6334(this);
		}
		catch (Exception err)
		{
			synchronized (this)
			{
				status = -1;
			}

			odb6337(this);

			throw Exceptions.source(err);
		}

		synchronized (this)
		{
			// Another thread may have changed status while doStart ran, for example stop setting
			// 4; start then throws instead of overwriting it with 2.
			if (status != 1)
			{
				throw new odb6300();
			}

			status = 2;
		}
	}

	/**
	 * Returns quietly for 0, -1 and 5. A second call while stopping (4) only runs doStopping under
	 * the lock, so doStop runs once. Any other status, such as 1, raises a coded error carrying
	 * the status.
	 */
	public void stop()
	{
		synchronized (this)
		{
			if (status == 0
					|| status == -1
					|| status == 5)
			{
				return;
			}
			else if (status == 4)
			{
				doStopping();
				return;
			}
			else if ((status != 2
					&& status != 3
					&& status != 6))
			{
				throw Exceptions.code("service.CAN_err_unknown_status").param(
						status);
			}

			status = 4;
		}

		try
		{
			doStop();
			odb6335(this);
		}
		catch (Exception err)
		{
			synchronized (this)
			{
				status = -1;
			}

			cleanupServlets();

			odb6337(this);

			throw Exceptions.source(err);
		}

		cleanupServlets();

		synchronized (this)
		{
			// A status of -1 set elsewhere during doStop is kept and not replaced by 5.
			if (status == -1)
			{
				return;
			}
			else if (status != 4
					&& status != 5
					&& status != 6)
			{
				throw new odb6300();
			}

			status = 5;
		}
	}

	/**
	 * Restarts the server: stop must leave status 0 or 5, or odb6300 is thrown. A server already
	 * at -1 therefore cannot be restarted here.
	 */
	public void odb6251()
	{
		odb6336(this);
		stop();

		synchronized (this)
		{
			if (status != 0
					&& status != 5)
			{
				throw new odb6300();
			}

			status = 0;
		}

		start();
	}

	/**
	 * Returns null whenever status is not 3, so callers' loops end after stop. A thrown odb6298 is
	 * swallowed and the accept is retried; a null from doAccept marks status 6.
	 */
	public odb6277 accept()
	{

		for (;;)
		{
			synchronized (this)
			{
				if (status == 2)
				{
					status = 3;
				}
				if (status != 3)
				{
					return null;
				}
			}

			try
			{
				odb6277 servlet = doAccept();
				if (servlet == null)
				{
					synchronized (this)
					{
						if (status == 3)
						{
							status = 6;
						}
					}

					return null;
				}

				return registerServlet(servlet);
			}
			catch (odb6298 err)
			{}
		}
	}

	/**
	 * Each failed attempt's elapsed time is charged to timeout, so 1000 ms with a failure after
	 * 400 ms leaves 600. Once timeout goes below zero, odb6240 is thrown. A negative elapsed time,
	 * from a clock moved back, is traced and charges nothing.
	 */
	public odb6277 accept(long timeout) throws odb6240
	{

		for (;;)
		{
			synchronized (this)
			{
				if (status == 2)
				{
					status = 3;
				}
				if (status != 3)
				{
					return null;
				}
			}

			long beginTime = System.currentTimeMillis();

			try
			{
				odb6277 servlet = doAccept(timeout);
				if (servlet == null)
				{
					synchronized (this)
					{
						if (status == 3)
						{
							status = 6;
						}
					}

					return null;
				}

				return registerServlet(servlet);
			}
			catch (odb6298 err)
			{
				long endTime = System.currentTimeMillis();
				long diffTime = endTime - beginTime;

				if (diffTime >= 0)
				{
					timeout -= diffTime;
				}
				else
				{
					Debug.trace("server.CAN_err_negtive_diff_time::"
							+ diffTime + "," + new Date(beginTime) + ","
							+ new Date(endTime));
				}

				if (timeout < 0)
				{
					throw new odb6240();
				}

			}
		}
	}

	public void odb6367(String cookie)
	{
		if (servlets != null)
		{
			Object servlet = servlets.remove(cookie);
			odb6345.cancel(servlet);
		}
	}

	/**
	 * The servlet must already be canceled; removal goes by value, scanning the map.
	 */
	public void odb6368(odb6277 servlet)
	{
		if (servlets != null)
		{
			Debug.check(servlet.isCanceled());
			servlets.values().remove(servlet);
		}
	}

	protected void cleanupServlets()
	{
		if (trackServlets)
		{
			cancelServlets();
		}
		else
		{
			if (servlets != null)
			{
				servlets.clear();
			}
		}
	}

	/**
	 * Copies the values under the map's lock so odb6346 works on a snapshot.
	 */
	protected void cancelServlets()
	{
		Debug.check(servlets);

		List list = null;
		synchronized (servlets)
		{
			list = new ArrayList(servlets.values());
		}

		odb6345.odb6346(list);
	}

	/**
	 * If stop began after doAccept returned, a tracked servlet is passed to odb6359 and null is
	 * returned, which ends ServletExecutor.run.
	 */
	protected odb6277 registerServlet(odb6277 servlet)
	{
		if (trackServlets)
		{
			boolean  close = false;

			synchronized (this)
			{
				if (status != 3)
				{
					close = true;
				}
				else
				{
					servlets.put(servlet.odb6281(), servlet);
				}
			}

			if (close)
			{
				odb6345.odb6359(servlet);
				servlet = null;
			}
		}

		return servlet;
	}


	protected void doStart()
	{}

	/**
	 * Return a servlet, null to end accepting, or throw odb6298 to make accept retry.
	 */
	abstract protected odb6277 doAccept();

	protected odb6277 doAccept(long timeout) throws odb6240
	{
		throw Exceptions.notAllowed();
	}

	protected void doStop()
	{}

	protected void doStopping()
	{}

}
