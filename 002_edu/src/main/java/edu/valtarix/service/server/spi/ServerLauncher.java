/*
 * Wires a server to a queue-backed odb6339 worker and a QueuedServletExecutor acceptor, configures
 * and starts the server, then runs the worker and the acceptor each on its own thread.
 */
package edu.valtarix.service.server.spi;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.service.odb6259;
import edu.valtarix.service.server.odb6360;
import edu.valtarix.service.spi.odb6339;
import edu.valtarix.set.odb5619.odb5670;


public class ServerLauncher
{
	/**
	 * The server must also be an odb6259 and IConfigurable, or the casts throw. start runs before
	 * any thread is created, so a start failure leaves no threads behind.
	 */
	static public void launch(odb6360 server, IConfigInfo config, odb5670 queue)
	{
		odb6339 exec = new odb6339(queue);
		// The acceptor pushes through the worker, whose push wakes it.
		QueuedServletExecutor acceptor = new QueuedServletExecutor(server, exec);
		
		odb6259 src = (odb6259)server;
		src.odb6261(exec);
		
		IConfigurable configurable = (IConfigurable) server;
		configurable.setConfig(config);
		
		server.start();
		
		new Thread(exec).start();
		
		new Thread(acceptor).start();
	}
}
