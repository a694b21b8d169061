/*
 * Declares no constructor, so it takes the default key service.CAN_err_service from its parent.
 */
package edu.valtarix.service;

public class ServiceFailedException extends ServiceException {

	private static final long serialVersionUID = 3355821780023984051L;

}
