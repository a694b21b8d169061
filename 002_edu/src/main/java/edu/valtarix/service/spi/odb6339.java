package edu.valtarix.service.spi;

import edu.valtarix.set.odb5619.odb5670;

/**
 * Worker that runs the tasks queued for it on its own thread (see {@link QueueWorker}).
 */
public class odb6339 extends QueueWorker {
	public odb6339(odb5670 queue) {
		super(queue);
	}
}
