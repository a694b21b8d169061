package edu.valtarix.service.server;

import edu.valtarix.service.odb6277;

import java.net.Socket;

/**
 * Makes the task that serves an accepted socket; null declines the socket.
 */
public interface odb6371 {
	odb6277 odb6374(Socket socket);
}
