/*
 * Runs each accepted servlet on a new thread when its odb6280() is true, otherwise on the
 * accepting thread; failures are only traced.
 */
package edu.valtarix.service.server.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.odb6277;
import edu.valtarix.service.server.odb6360;

public class AsyncServletExecutor extends ServletExecutor
{
  public AsyncServletExecutor(odb6360 server)
  {
  	super(server);
  }

	public void execute(Runnable task)
  {
  	odb6277 servlet = (odb6277)task;

		try {
			if(servlet.odb6280())
			{
				new Thread(servlet).start();
			}
			else
			{
				servlet.run();
			}
		}
		catch(Exception err)
		{
			Debug.trace(err);
		}
  }
}
