/*
 * Returns StampUtils.getTimestamp() on every call, ignoring context and arguments, so each
 * evaluation asks for the value anew.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.model.data.Function;
import edu.valtarix.util.StampUtils;

/**
 * return current time stamp
 * 
 */
/* package */class TimestampFunction implements Function, Evaluable {
	private static final long serialVersionUID = 1104296448417550398L;

	public static final TimestampFunction INSTANCE = new TimestampFunction();

	public Object invoke(Object context, Object args) {
		return StampUtils.getTimestamp();
	}
}
