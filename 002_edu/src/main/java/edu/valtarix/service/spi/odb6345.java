package edu.valtarix.service.spi;

import edu.valtarix.service.odb6277;

import java.util.Collection;

/**
 * The cancel functions of {@link Cancellations} under the names that the servers call.
 */
public class odb6345 extends Cancellations {

	/**
	 * Cancels every item quietly.
	 */
	public static void odb6346(Collection items) {
		cancelAll(items);
	}

	/**
	 * Cancels a task that was accepted but is not going to be served.
	 */
	public static void odb6359(odb6277 servlet) {
		cancelQuietly(servlet);
	}
}
