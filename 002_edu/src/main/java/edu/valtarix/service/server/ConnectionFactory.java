/*
 * Turns a Socket into a Connection; implementations decide how.
 */
package edu.valtarix.service.server;

import edu.valtarix.service.Connection;

import java.net.Socket;

public interface ConnectionFactory {

    Connection create(Socket socket);

}
