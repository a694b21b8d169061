/*
 * Protocol names, config keys and defaults. SocketServer reads the address, backlog and port keys
 * and starts from DEFAULT_PORT and DEFAULT_BACKLOG.
 */
package edu.valtarix.service.server.spi;

public interface ServerConstants 
{
  final static String PROTOCOL_SOCKET = "socket"; 
	final static String PROTOCOL_HTTP = "http"; 
  final static String PROTOCOL_FTP = "ftp";

	final static String KEY_ADDRESS = "odb6400";
	final static String KEY_PORT = "port";
  final static String KEY_OPTIONS = "odb6407";
	final static String KEY_BACKLOG = "odb6398";

	final static int DEFAULT_PORT = 7709;
  final static int DEFAULT_BACKLOG = 50;
}
