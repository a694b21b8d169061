/*
 * Checks that HandlerTask sets a key's interest ops to whatever its handler returns. A freshly
 * connected client is writable but has nothing to read, since the server never sends. A handler
 * that echoes the ready ops therefore leaves only OP_WRITE, dropping the OP_READ the key was
 * registered with.
 */
package edu.valtarix.io.nio;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;

import org.junit.Test;

/**
 * A handler run on a selected key sets the interest the key keeps.
 */
public class HandlerTaskTest {

	@Test
	public void opsTheHandlerDropsLeaveTheInterestSet() throws Exception {
		Selector selector = Selector.open();
		ServerSocketChannel server = ServerSocketChannel.open();
		server.bind(new InetSocketAddress("127.0.0.1", 0));
		SocketChannel client = SocketChannel.open(server.getLocalAddress());
		client.configureBlocking(false);
		SelectionKey key = client.register(selector, SelectionKey.OP_READ | SelectionKey.OP_WRITE);
		// Waits up to one second so the key's ready set is filled before the task hands it to the
		// handler.
		selector.select(1000);
		HandlerTask task = new HandlerTask();
		task.key = new WrappedKey(key);
		task.handler = new OpsHandler() {
			public int handle(int readyOps) {
				return readyOps;
			}
		};
		task.run();
		assertEquals(SelectionKey.OP_WRITE, key.interestOps());
		selector.close();
		client.close();
		server.close();
	}
}
