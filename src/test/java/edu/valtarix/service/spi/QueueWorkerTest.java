/*
 * Starts a QueueWorker on its own thread, pushes three tasks at once that each sleep 100 ms and
 * then count down a shared latch, and waits for all three to finish before closing the worker.
 */
package edu.valtarix.service.spi;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import edu.valtarix.set.odb5619.odb5670;

public class QueueWorkerTest {

	/**
	 * Tasks pushed back to back, while the worker is busy with the first, all run.
	 */
	@Test
	public void everyPushedTaskRuns() throws Exception {
		QueueWorker worker = new QueueWorker(new odb5670());
		Thread thread = new Thread(worker);
		thread.start();
		try {
			// The count starts at 3, and await returns true only after every task has counted it
			// down to zero.
			final CountDownLatch done = new CountDownLatch(3);
			for (int i = 0; i < 3; i++) {
				worker.push(new Runnable() {
					public void run() {
						try { Thread.sleep(100); } catch (InterruptedException e) {}
						done.countDown();
					}
				});
			}
			// On timeout the message reports how many of the three tasks have not run.
			assertTrue(done.getCount() + " of 3 tasks not run", done.await(5, TimeUnit.SECONDS));
		} finally {
			// Close and join run in finally, so the worker is closed even when the assertion
			// fails, and the join waits at most 2 seconds.
			worker.close();
			thread.join(2000);
		}
	}
}
