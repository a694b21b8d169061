/*
 * Listens on a TCP ServerSocket and turns each accepted connection into a servlet through the
 * factory. Config set before start takes effect, because doStart reads address, port and backlog
 * when it opens the socket.
 */
package edu.valtarix.service.server.spi;

import edu.valtarix.config.IConfigGetter;
import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.odb6277;
import edu.valtarix.service.odb6298;
import edu.valtarix.service.server.odb6371;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketServer extends AbstractServer implements IConfigurable,
		ServerConstants
{
	protected ServerSocket serverSocket;

	protected int port = DEFAULT_PORT;
	protected int backlog = DEFAULT_BACKLOG;

	protected odb6371 factory;
	protected String address;

	public SocketServer(odb6371 factory)
	{
		Debug.check(factory);
		this.factory = factory;
	}

	/**
	 * The current backlog and port are passed to intValue, so on a first configure those are
	 * DEFAULT_BACKLOG and DEFAULT_PORT.
	 */
	public void setConfig(IConfigInfo info)
	{
		IConfigGetter config = (IConfigGetter) info;
		address = config.getVar(KEY_ADDRESS).stringValue();
		backlog = config.getVar(KEY_BACKLOG).intValue(backlog);
		port = config.getVar(KEY_PORT).intValue(port);
	}

	protected void doStart()
	{
		try
		{
			// A null address binds all local addresses, as ServerSocket does. A lookup or bind
			// failure is rethrown, so start sets status -1.
			serverSocket = new ServerSocket(port, backlog,
					address == null ? null : InetAddress.getByName(address));
		}
		catch (Exception err)
		{
			throw Exceptions.source(err);
		}
	}

	protected void doStop()
	{
		try
		{
			// Closing the socket makes a thread blocked in accept get an IOException, which
			// doAccept turns into null, ending the accept loop.
			serverSocket.close();
		}
		catch (IOException err)
		{
			Debug.trace(err);
		}
	}

	protected odb6277 doAccept()
	{
		Socket socket = null;

		try
		{
			socket = serverSocket.accept();
		}
		catch (SecurityException err)
		{
			Debug.trace(err);
			throw new odb6298();
		}
		catch (IOException err)
		{
			Debug.trace(err);
			return null;
		}

		odb6277 servlet = factory.odb6374(socket);

		// The factory refused the socket, so the socket is closed here and odb6298 makes accept
		// wait for the next connection.
		if (servlet == null)
		{
			try
			{
				socket.close();
			}
			catch (Exception err)
			{}
			throw new odb6298();
		}

		return servlet;
	}
}
