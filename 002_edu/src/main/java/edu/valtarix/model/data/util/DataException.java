package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.CommonException;

/**
 * Raised when data cannot be read or written as asked, such as a bean without the wanted property.
 */
public class DataException extends CommonException {
	private static final long serialVersionUID = 1L;

	public DataException(String errorCode) {
		super(errorCode);
	}
}
