package edu.valtarix.tools;

import java.util.Map;

/**
 * The function extension and scripts.
 * 
 */
public interface ScriptFunction {
	/**
	 * Gets function name.
	 * 
	 * @return name.
	 */
	String getName();

	/**
	 * Executing the function, arguments and argument options are defined by
	 * the implementing class.
	 * 
	 * @param arg
	 *            argument.
	 * @param options
	 *            options.
	 * @return output.
	 */
	Object exec(Object arg, Map options);

}
