/*
 * Checks ObjectPool with a Res item whose close only sets a flag, so the tests can see which
 * objects the pool closed. The first test fills a pool of two, has a bounded get fail, reuses a
 * recycled object, closes objects that are foreign or beyond maxIdle, and has a closed pool refuse
 * gets. The second sets minIdle above the pool size and a short clean interval, and checks that
 * cleaning drops closed idle items and refills the pool.
 */
package edu.valtarix.cache.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.global.INeedClose;
import edu.valtarix.global.spi.ClassType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * ObjectPool, as PoolDbEngineType sets it up for database engines: initial and minimum idle items
 * bounded by the pool size, reuse of recycled objects, a timeout when the pool is exhausted.
 */
public class ObjectPoolTest {

	public static class Res implements INeedClose {
		boolean closed;

		public boolean isClosed() {
			return closed;
		}

		public void close() {
			closed = true;
		}
	}

	@Test
	public void boundedReuseAndTimeout() {
		ObjectPool pool = new ObjectPool(2);
		pool.setInitialSize(1);
		pool.setFactory(new ClassType(Res.class));
		// The initial size of 1 creates one idle item as soon as the factory is set.
		assertEquals(1, pool.getIdleCount());

		Res a = (Res) pool.getInstance(null);
		Res b = (Res) pool.getInstance(null);
		assertEquals(0, pool.getIdleCount());
		assertEquals(2, pool.getInUseCount());
		try {
			// Both items are out, so this bounded wait ends in an exception.
			pool.getInstance(50, null);
			fail("the pool is exhausted");
		} catch (RuntimeException e) {
			// timed out
		}

		pool.recycle(a);
		assertSame(a, pool.getInstance(null));

		Res foreign = new Res();
		pool.recycle(foreign);
		assertTrue(foreign.isClosed());
		assertEquals(0, pool.getIdleCount());

		pool.setMaxIdle(0);
		// With maxIdle 0, a returned item cannot stay idle and is closed instead.
		pool.recycle(b);
		assertTrue(b.isClosed());
		assertEquals(0, pool.getIdleCount());

		pool.close();
		assertTrue(a.isClosed());
		try {
			pool.getInstance(null);
			fail("closed pool");
		} catch (RuntimeException e) {
			// refused
		}
	}

	@Test
	public void cleanDropsClosedIdlesAndRefillsToMinIdle() throws Exception {
		ObjectPool pool = new ObjectPool(3);
		pool.setMinIdle(5);
		pool.setFactory(new ClassType(Res.class));
		assertEquals(0, pool.getIdleCount());

		// the first get cleans: min idle is bounded by the pool size
		Res r1 = (Res) pool.getInstance(null);
		// Cleaning fills to min(5, 3) = 3 idle items; handing out r1 leaves 2.
		assertEquals(2, pool.getIdleCount());
		Res r2 = (Res) pool.getInstance(null);
		Res r3 = (Res) pool.getInstance(null);
		pool.recycle(r1);
		pool.recycle(r2);
		pool.recycle(r3);
		r2.close();

		pool.setCleanInterval(20);
		// Sleeping past the 20 clean interval makes the next get clean again, which drops r2
		// because it is closed.
		Thread.sleep(60);
		Object g1 = pool.getInstance(null);
		assertSame(r1, g1);
		// r1 is out, so the two idle items are r3 and one newly made in place of r2, as the next
		// lines check.
		assertEquals(2, pool.getIdleCount());
		List got = Arrays.asList(g1, pool.getInstance(null), pool.getInstance(null));
		assertFalse(got.contains(r2));
		assertTrue(got.contains(r3));
		assertEquals(3, pool.getInUseCount());
		pool.close();
	}
}
