package edu.valtarix.ext.bsf;

import edu.valtarix.java.lang.ExtEngine;

import java.util.List;

/**
 * The BSF engine registered for the "java" language: a BsfScriptEngine that takes imports for the
 * generated class and runs a script given with its source position.
 */
public class odb8506 extends BsfScriptEngine implements ExtEngine {

	/**
	 * The imports are added to the generated source of every later script.
	 */
	public void setImports(List imports) {
		addExtraSources(imports);
	}

	/**
	 * Compiles and runs the script once; its value is dropped.
	 */
	public void run(String source, int lineNo, int columnNo, String script) {
		evaluate(source, lineNo, columnNo, script);
	}
}
