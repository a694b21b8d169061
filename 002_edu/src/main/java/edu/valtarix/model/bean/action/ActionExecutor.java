/*
 * Runs a BeanAction inside filters, with each filter wrapping the rest of the chain. The chain
 * overload takes the next filter and runs the remaining filters and the action inside it, and the
 * recursion reaches the action itself once no filters remain. A filter must accept before its
 * inner work runs, and afterInvoke follows only success. On an error, onError picks a retry, a
 * handled result or a rethrow. A separate overload runs a list of actions in sequence and stops as
 * soon as args reports that it is stopped.
 */
package edu.valtarix.model.bean.action;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionExecutor {
	public static void execute(ActionChain chain, 
			BeanAction action, ActionArgs args, IServiceContext context) {
		if(chain==null) { 
			action.beanAction(args, context);
		} else {
			execute(chain.iterator(), action, args, context);
		}
	}

	public static void execute(FilterContainer filters, 
			BeanAction action, ActionArgs args, IServiceContext context) {
		execute(filters.iterator(), action, args, context);
	}

	/* can be used to execute an ActionList */
	public static void execute(Iterator filters, ActionArgs args, IServiceContext context) {
		while(filters.hasNext()) {
			// Every element must be a BeanAction, or this cast throws.
			BeanAction action=     (BeanAction) filters.next();
			action.beanAction(args, context);
			if( args.isStopped() ) return;
		}
	}

	public static void execute(ActionFilter filter, 
			BeanAction action, ActionArgs args, IServiceContext context) {
		// RETRY runs the whole filtered action again
		while(true) {
			try {
				if( filter.accepts(args, context) == false ) return;
				action.beanAction(args, context);
				filter.afterInvoke(args, context);
				return;
			} catch(Throwable t) {  
				switch (filter.onError(t, args, context)) {
				case ActionFilter.RETRY:
					continue;
				case ActionFilter.HANDLED: 
					return;
				case ActionFilter.RETHROW:
				default: 
					throw Exceptions.source(t);
				}
			} finally {
				// This is in finally, so it also runs after a rejection, after a handled error,
				// and before each retry.
				filter.onComplete(args, context);
			}
		}
	}

	static void execute(Iterator filters, ActionFilter filter, 
			BeanAction action, ActionArgs args, IServiceContext context) {
		// RETRY runs the rest of the chain again
		List rest = new ArrayList();
		while(filters.hasNext()) rest.add(filters.next());
		// The remaining filters are copied first because an iterator can be walked only once, so
		// each retry reruns them from the copy.
		while(true) {
			try {
				if( filter.accepts(args, context) == false ) return;
				execute(rest.iterator(), action, args, context);
				filter.afterInvoke(args, context);
				return;
			} catch(Throwable t) { 
				switch (filter.onError(t, args, context)) {
				case ActionFilter.RETRY:
					continue;
				case ActionFilter.HANDLED: 
					return;
				case ActionFilter.RETHROW:
				default: 
					throw Exceptions.source(t);
				}
			} finally {
				filter.onComplete(args, context);
			}
		}
	}

	static void execute(Iterator filters, BeanAction action, ActionArgs args, IServiceContext context) {
		if(filters!=null && filters.hasNext()) {
			ActionFilter filter=   (ActionFilter) filters.next();
			execute(filters, filter, action, args, context);
		} else { 
			action.beanAction(args, context);
		}
	}
}
