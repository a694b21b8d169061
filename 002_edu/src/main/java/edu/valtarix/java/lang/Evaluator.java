/*
 * Declares error reporting by file position, adding imports, and evaluating an expression.
 */
package edu.valtarix.java.lang;

import java.util.List;

public interface Evaluator 
{

	public void report(String file, int line, int col, String message);
	public void addImports(List imports);
	public Object evaluate(String expression, int line, int col, String message);
}
