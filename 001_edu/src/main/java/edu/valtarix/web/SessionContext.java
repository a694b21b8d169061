/*
 * Keeps a per-thread list of cleanup objects; callers register them during work and call clear at
 * the end. Clear closes each INeedClose, runs each Runnable, then empties the list so the thread
 * starts fresh next time.
 */
package edu.valtarix.web;

import edu.valtarix.global.INeedClose;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionContext {
	static Log logger = LogFactory.getLog(SessionContext.class);

	/**
	 * Each thread lazily gets its own ArrayList on first get, so registrations never cross
	 * threads.
	 */
	static ThreadLocal data = new ThreadLocal() {
		protected Object initialValue() {
			return new ArrayList();
		}
	};

	public static void register(Object obj) {
		List lst = (List)data.get();
		lst.add(obj);
	}

	public static void clear() {
		List lst = (List)data.get();
		int n = lst.size();
		// Entries are handled in registration order; objects that are neither INeedClose nor
		// Runnable are skipped.
		for (int i = 0; i<n; i++) {
			Object obj = lst.get(i);
			if (obj instanceof INeedClose) {
				// A failing close is logged at info level and does not stop later entries.
				try {
					((INeedClose)obj).close();
				}catch(Throwable e) {
					logger.info(e);
				}
			}
			else if (obj instanceof Runnable){
				try {
					((Runnable)obj).run();
				}catch(Throwable e) {
					logger.info(e);
				}
			}
		}
		// Emptying the list keeps a reused thread from running the same cleanup twice.
		lst.clear();
	}

}
