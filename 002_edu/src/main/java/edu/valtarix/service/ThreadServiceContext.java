/*
 * Keeps a per-thread stack of service contexts: enter pushes a context, leave pops one, and
 * getCurrentContext returns the top of the stack. When the stack is empty, getCurrentContext falls
 * back to the system-wide instance. Each enter should be matched by a leave on the same thread so
 * the top stays correct.
 */
package edu.valtarix.service;

import edu.valtarix.service.spi.odb6302;

import java.util.ArrayList;
import java.util.List;

public class ThreadServiceContext extends  odb6302 {
	/**
	 * One list per thread, created lazily on first use, so threads never see each other's
	 * contexts.
	 */
	private static ThreadLocal contexts = new ThreadLocal() {
		protected synchronized Object initialValue() {
			return new ArrayList();
		}
	};

	public static void enter(IServiceContext context) {
		List stack = (List) contexts.get();
		stack.add(context);
	}

	public static IServiceContext getCurrentContext() {
		List stack = (List) contexts.get();
		int n = stack.size();
		if (n <= 0) {
			return SystemServiceContext.getInstance();
		}
		return (IServiceContext) stack.get(n-1);
	}

	public static void leave() {
		List stack = (List) contexts.get();
		int n = stack.size();
		// Leaving with an empty stack is ignored rather than failing.
		if (n <= 0) {
			return;
		}
		stack.remove(n-1);
	}

}
