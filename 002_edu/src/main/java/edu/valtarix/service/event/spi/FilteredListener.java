/*
 * Wraps one handler with filters chosen per event by matching the event name against compiled
 * patterns. For matching filters A then B, the order is beforeEvent A, beforeEvent B, the handler,
 * then afterEvent B, finishEvent B, afterEvent A, finishEvent A.
 */
package edu.valtarix.service.event.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.event.Event;
import edu.valtarix.service.event.EventFilter;
import edu.valtarix.service.event.EventHandler;
import edu.valtarix.text.ITextPattern;
import edu.valtarix.text.odb5473;
import edu.valtarix.text.regex.odb4502;

import java.util.ArrayList;
import java.util.List;

public class FilteredListener implements EventHandler {
	odb5473 matcher = odb4502.odb1215;
	List filters;
	EventHandler listener;

	/**
	 * Leaves listener unset, so setEventListener must be called before onEvent.
	 */
	public FilteredListener(int n) {
		filters = new ArrayList(n);
	}
	public FilteredListener(EventHandler listener) {
		filters = new ArrayList();
		setEventListener(listener);
	}

	public void setEventListener(EventHandler listener){
		Debug.check(listener);
		this.listener = listener;
	}
	
	public void setMatcher(odb5473 matcher){
		this.matcher = matcher;
	}
	
	/**
	 * The pattern is compiled by the matcher in place now, so setMatcher must be called before
	 * addFilter.
	 */
	public void addFilter(String pattern, EventFilter filter) {
		Debug.check(filter);
		Object[] item = new Object[2];
		item[0] = matcher.compile(pattern);
		item[1] = filter;
		filters.add(item);
	}

	public void onEvent(Event event) {
		String eventName = event.getEventName();
		int n = filters.size();
		// Holds filters whose finishEvent is still owed; the finally block drains it, so a throw
		// in beforeEvent, the handler or afterEvent still gives finishEvent to each started
		// filter, while the remaining afterEvent calls are skipped.
		List started = new ArrayList(n);
		try {
			for (int i = 0; i < n; i++) {
				Object[] item = (Object[]) filters.get(i);
				boolean matched = matcher.match(eventName, (ITextPattern) item[0]);
				if (matched) {
					EventFilter filter = (EventFilter) item[1];
					started.add(filter);
					filter.beforeEvent(event);
				}
			}
			listener.onEvent(event);

			int count = started.size();
			for (int i = count - 1; i >= 0; i--) {
				EventFilter filter = (EventFilter) started.get(i);
				filter.afterEvent(event);
				// Removed before finishEvent so the finally block cannot call it a second time.
				started.remove(i);
				filter.finishEvent(event);
			}
		} finally {
			int m = started.size();
			for (int i = m - 1; i >= 0; i--) {
				EventFilter filter = (EventFilter) started.get(i);
				filter.finishEvent(event);
			}
		}
	}

}
