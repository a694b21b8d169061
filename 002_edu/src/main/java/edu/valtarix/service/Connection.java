package edu.valtarix.service;

/**
 * A connection that a server has accepted; running it serves the connection.
 */
public interface Connection extends Runnable {
}
