/*
 * Runs a SelectorLoop on its own thread over a NioSelectorImpl that wraps a listening channel. It
 * checks that four clients, connecting one after another, each get their line echoed back. The
 * accept handler does the whole exchange inline, one client at a time, and returns OP_ACCEPT to
 * keep listening. The finally block closes the loop, then wakes the selector so the blocked loop
 * sees the close, and joins the thread.
 */
package edu.valtarix.io.nio;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import org.junit.Test;

public class SelectorLoopTest {

	/**
	 * A selector loop over a listening channel hands every connection to its accept handler, which
	 * reads the client's line and answers it.
	 */
	@Test
	public void everyClientIsAnswered() throws Exception {
		final ServerSocketChannel server = ServerSocketChannel.open();
		server.socket().bind(new InetSocketAddress("127.0.0.1", 0));
		int port = server.socket().getLocalPort();
		NioSelectorImpl selector = new NioSelectorImpl(server);
		selector.register(NioKey.OP_ACCEPT, new OpsHandler() {
			public int handle(int readyOps) {
				try (SocketChannel client = server.accept()) {
					if (client != null) {
						ByteBuffer in = ByteBuffer.allocate(256);
						// Reads until the last byte read is a newline or the peer closes; the
						// position-0 test keeps get(-1) from running before any byte has arrived.
						while (in.position() == 0 || in.get(in.position() - 1) != '\n')
							if (client.read(in) < 0)
								break;
						in.flip();
						client.write(ByteBuffer.wrap(("echo " + new String(in.array(), 0, in.limit(), "ASCII")).getBytes("ASCII")));
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return NioKey.OP_ACCEPT;
			}
		});
		SelectorLoop loop = new SelectorLoop(selector);
		Thread thread = new Thread(loop);
		thread.start();
		try {
			for (int i = 0; i < 4; i++) {
				try (Socket client = new Socket("127.0.0.1", port)) {
					client.setSoTimeout(5000);
					new PrintWriter(client.getOutputStream(), true).println("client " + i);
					assertEquals("echo client " + i,
							new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
				}
			}
		} finally {
			loop.close();
			selector.wakeup();
			thread.join(2000);
			server.close();
		}
	}
}
