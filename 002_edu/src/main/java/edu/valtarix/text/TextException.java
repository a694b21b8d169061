/*
 * Carries a text-operation error message as a CommonException, the type that ITextFilter.check
 * declares.
 */
package edu.valtarix.text;

import edu.valtarix.global.exceptions.CommonException;

/**
 * text operation catch unable exceptions
 */
public class TextException extends CommonException {
    private static final long serialVersionUID = 8021196484304203049L;

    public TextException(String message) {
        super(message);
    }
}
