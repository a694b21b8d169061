package edu.valtarix.tools;

import java.util.Map;

/**
 * A command-line tool that can also be run from code: it has a name and runs on one argument
 * (a value or a Map of named values) with options.
 */
public interface odb4698 {
	/**
	 * The name of the tool.
	 */
	String odb4700();

	/**
	 * Runs the tool; what args, options and the result hold is defined by the tool.
	 */
	Object exec(Object args, Map options);
}
