/*
 * Tests the server launch path. A SocketServer whose factory wraps each accepted socket in an
 * EchoTask is started through ServerLauncher.launch, with the port read from a Properties object.
 * Four clients then connect one after another, and each writes a line and expects it echoed back.
 * A second test takes an AbstractServer whose doAccept yields null through start, accept and stop.
 */
package edu.valtarix.service.server.spi;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.junit.Test;

import edu.valtarix.config.spi.odb11894;
import edu.valtarix.service.odb6277;
import edu.valtarix.service.server.odb6371;
import edu.valtarix.service.spi.AbstractTask;
import edu.valtarix.set.odb5619.odb5670;

public class ServerLauncherTest {

	/** Answers the line a client writes with "echo " and the line. */
	static class EchoTask extends AbstractTask {
		/**
		 * The task owns the socket and closes it when run ends, through the try-with-resources.
		 */
		final Socket socket;

		EchoTask(Socket socket) { this.socket = socket; }

		public void run() {
			try (Socket s = socket) {
				// Exactly one line is read, so the client must send a newline-terminated line, as
				// println does.
				String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
				// Autoflush makes println send the answer before the socket is closed.
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				out.println("echo " + line);
			} catch (Exception e) {
				// On failure the exception is wrapped and rethrown, so markFinished is not
				// reached.
				throw new RuntimeException(e);
			}
			markFinished();
		}
	}

	/**
	 * A socket server launched with a queue serves every connection: each of several clients gets
	 * its answer.
	 */
	@Test
	public void everyClientIsAnswered() throws Exception {
		int port;
		// Port 0 lets the system pick a free port. The probe is closed again before the server
		// binds that port.
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		Properties props = new Properties();
		props.setProperty("port", String.valueOf(port));
		SocketServer server = new SocketServer(new odb6371() {
			public odb6277 odb6374(Socket socket) { return new EchoTask(socket); }
		});
		ServerLauncher.launch(server, new odb11894(props), new odb5670());
		try {
			for (int i = 0; i < 4; i++) {
				try (Socket client = new Socket("127.0.0.1", port)) {
					// The timeout makes a missing answer fail the test instead of hanging it.
					client.setSoTimeout(5000);
					new PrintWriter(client.getOutputStream(), true).println("client " + i);
					assertEquals("echo client " + i,
							new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
				}
			}
		} finally {
			// Stopping in finally shuts the server down even when an assertion fails.
			server.stop();
		}
	}

	/** A server whose accepting has ended (accept gave null) still stops cleanly. */
	@Test
	public void stopsAfterAcceptingEnded() {
		AbstractServer server = new AbstractServer() {
			protected odb6277 doAccept() { return null; }
		};
		server.start();
		// accept passes the null from doAccept straight through.
		assertEquals(null, server.accept());
		server.stop();
		// The status read after stop must equal 5.
		assertEquals(5, server.getProcessStatus());
	}
}
