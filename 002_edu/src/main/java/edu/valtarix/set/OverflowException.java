/*
 * Exception declared by push, constructed with the fixed text set.CAN_err_overflow.
 */
package edu.valtarix.set;

import edu.valtarix.global.exceptions.CommonException;

public class OverflowException extends CommonException {

	private static final long serialVersionUID = 3701256303129215635L;

	public OverflowException() {
		super("set.CAN_err_overflow");
	}
	
}
