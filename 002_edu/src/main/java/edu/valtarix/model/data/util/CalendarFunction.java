/*
 * Returns a new EasyCalendar on every call, ignoring context and arguments; the shared INSTANCE
 * holds no state of its own.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;
import edu.valtarix.util.time.EasyCalendar;

class CalendarFunction implements Function, Evaluable {
	private static final long serialVersionUID = -8323033983076467691L;

	public static final CalendarFunction INSTANCE = new CalendarFunction();

	public Object invoke(Object context, Object args) {
		// A fresh object per call, so no two callers share one calendar.
		return new EasyCalendar();
	}
}
