/*
 * Pulls servlets from a server in a loop and dispatches each through execute, which subclasses
 * override.
 */
package edu.valtarix.service.server.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.odb6247;
import edu.valtarix.service.odb6277;
import edu.valtarix.service.server.odb6360;
import edu.valtarix.service.server.odb6369;

public class ServletExecutor implements odb6369, odb6247
{
	odb6360 server;

	public ServletExecutor()
	{}

	public ServletExecutor(odb6360 server)
	{
		Debug.check(server);
		this.server = server;
	}

	public void odb6370(odb6360 server)
	{
		Debug.check(server);
		this.server = server;
	}

	/**
	 * Ends when accept returns null, meaning the server is no longer accepting. An exception from
	 * accept or execute also ends the loop after it is traced.
	 */
	public void run()
	{
		try
		{
			for(;;)
			{
				odb6277 servlet = server.accept();
				if(servlet == null)
					break;
				execute(servlet);
			}
		}
		catch(Exception err)
		{
			Debug.trace(err);
		}
	}

	/**
	 * Runs the task on the accepting thread, so the next accept waits for it to finish; an
	 * Exception is traced and does not stop the loop.
	 */
	public void execute(Runnable task)
	{
		Exception err = null;
		try {
			task.run();
		}
		catch (Exception err2) {
			err = err2;
		}

		if(err != null) {
			Debug.trace(err);
		}
	}
}
