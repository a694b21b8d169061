/*
 * Looks up an IFunction from a name, argument types and an int accept value.
 */
package edu.valtarix.model.data;

public interface IFunctionLookup
{
	public IFunction getFunction(String name, Class[] argTypes,
			int accept);
}
