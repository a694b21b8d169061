package edu.valtarix.service;

import edu.valtarix.global.exceptions.CommonException;

/**
 * Thrown by a server's accept step when the connection was given up and accepting should be
 * tried again.
 */
public class odb6298 extends CommonException {
	private static final long serialVersionUID = 2938720981823652917L;

	public odb6298() {
		super("service.CAN_err_accept_retry");
	}
}
