package edu.valtarix.model.data;

/**
 * Data that supplies its own functions by name.
 */
public interface FunctionProvider
{
	/**
	 * @param argTypes
	 *            the argument types, or null when unknown.
	 * @param kind
	 *            the kind of function looked for; -1 for any.
	 * @return the function, or null if there is none under that name.
	 */
	public Function getFunction(String name, Class[] argTypes, int kind);
}
