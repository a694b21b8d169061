/*
 * Service exception whose only constructor sets the message key service.CAN_stop_server.
 */
package edu.valtarix.service;

public class StopServerException extends ServiceException {

	private static final long serialVersionUID = -205984799555612434L;
	public StopServerException(){
		super("service.CAN_stop_server");
	}
}
