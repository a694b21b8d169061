package edu.valtarix.global;

import edu.valtarix.service.IServiceContext;

/**
 * If an exception has been process properly, please return TRUE,
 * Else, please return FALSE.
 */
public interface IExceptionHandler{
	/**
	 * Returns Object; per the contract above, it signals whether ex was handled.
	 */
	public Object onError(Throwable ex, IServiceContext context);
}
