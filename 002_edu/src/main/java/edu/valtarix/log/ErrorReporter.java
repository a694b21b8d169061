/*
 * Receives an error with its detail, a time string and the reporting object.
 */
package edu.valtarix.log;

public interface ErrorReporter {
	void error(String error, String detail, String intime, Object reporter);
}
