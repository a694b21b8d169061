/*
 * Compiles the source file named in a CompileRequest.
 */
package edu.valtarix.java.lang;

public interface Compiler 
{
	public void compile(CompileRequest cr);
}
