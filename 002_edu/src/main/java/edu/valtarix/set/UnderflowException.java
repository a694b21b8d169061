/*
 * Exception declared by pop, constructed with the fixed text set.CAN_err_underflow.
 */
package edu.valtarix.set;

import edu.valtarix.global.exceptions.CommonException;

public class UnderflowException extends CommonException {

	private static final long serialVersionUID = -7693423267904251160L;

	public UnderflowException() {
		super("set.CAN_err_underflow");
	}
	
}
