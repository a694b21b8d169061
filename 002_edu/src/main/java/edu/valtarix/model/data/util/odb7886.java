package edu.valtarix.model.data.util;

/**
 * The shared CalendarFunction that Operators hands out for "calendar".
 */
class odb7886 extends CalendarFunction {
	private static final long serialVersionUID = 1L;

	static final CalendarFunction odb1215 = INSTANCE;
}
