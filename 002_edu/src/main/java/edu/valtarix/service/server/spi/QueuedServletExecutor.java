/*
 * Pushes each accepted servlet onto a queue instead of running it. If the push fails, the servlet
 * is canceled so it is not left pending, and both failures are only traced.
 */
package edu.valtarix.service.server.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.odb6277;
import edu.valtarix.service.server.odb6360;
import edu.valtarix.set.IPushable;

public class QueuedServletExecutor extends ServletExecutor
{
	IPushable queue;

	public QueuedServletExecutor(odb6360 server, IPushable queue)
	{
		super(server);
		this.queue = queue;
	}

	public void execute(Runnable task)
	{
		odb6277 servlet = (odb6277) task;

		try
		{
			queue.push(servlet);
		}
		catch (Exception err)
		{
			Debug.trace(err);

			try
			{
				servlet.cancel();
			}
			catch (Exception err2)
			{
				Debug.trace(err2);
			}
		}
	}
}
