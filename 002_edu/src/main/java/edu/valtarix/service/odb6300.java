package edu.valtarix.service;

import edu.valtarix.global.exceptions.IllegalStateException;

/**
 * Thrown when a process or server is asked for a change that its current status does not allow.
 */
public class odb6300 extends IllegalStateException {
	private static final long serialVersionUID = -6112493750123857210L;

	public odb6300() {
		super("service.CAN_err_illegal_status");
	}
}
