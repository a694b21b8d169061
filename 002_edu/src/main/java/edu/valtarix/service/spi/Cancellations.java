/*
 * Static helpers that cancel any object implementing ICancelable and ignore all others; the quiet
 * variant traces exceptions instead of passing them on, and both bulk variants apply it to each
 * item of a collection or queue.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.ICancelable;
import edu.valtarix.set.odb5619.odb5670;

import java.util.Collection;
import java.util.Iterator;

/**
 * Cancellations
 * 取消工具类
 *
 */
public class Cancellations {

	public static void cancelQuietly(Object o) {
		if ((o instanceof ICancelable)) {
			try {
				((ICancelable)o).cancel();
			} catch (Exception e) {
				Debug.trace(e);
			}
		}
	}

	public static void cancel(Object o) {
		if ((o instanceof ICancelable))
			((ICancelable)o).cancel();
	}

	public static void cancelAll(Collection items) {
		Iterator it = items.iterator();
		while (it.hasNext())
			cancelQuietly(it.next());
	}

	public static void cancelAll(odb5670 queue) {
		// The size is read once, so the loop pops only as many items as the queue held at the
		// start.
		int n = queue.size();
		for (int i = 0; i < n; i++) {
			Object o = queue.pop();
			cancelQuietly(o);
		}
	}	
		
}
