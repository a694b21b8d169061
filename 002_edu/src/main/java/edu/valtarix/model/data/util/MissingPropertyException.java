package edu.valtarix.model.data.util;

/**
 * Raised when an object has no property of the name asked for.
 */
public class MissingPropertyException extends DataException {
	private static final long serialVersionUID = 1L;

	public MissingPropertyException(String errorCode) {
		super(errorCode);
	}
}
