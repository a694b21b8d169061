package edu.valtarix.service.server;

/**
 * A runnable that serves the tasks of the server it is attached to.
 */
public interface odb6369 extends Runnable {
	void odb6370(odb6360 server);
}
