/*
 * Shared singleton that picks a Compiler by reflection on first use, trying the javac-based class
 * and then a fallback class, and sends every compile to the chosen one.
 */
package edu.valtarix.java.lang;

import edu.valtarix.global.exceptions.Exceptions;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CompilerSelector implements Compiler {
	static CompilerSelector instance = new CompilerSelector();
	static Log log = LogFactory.getLog(CompilerSelector.class);
	final static String PRIMARY_COMPILER = "edu.valtarix.java.lang.JavacCompiler";
	final static String FALLBACK_COMPILER = "edu.valtarix.java.lang.odb10087";
	Compiler compiler;

	public static CompilerSelector getInstance() {
		return instance;
	}

	public void compile(CompileRequest request) {
		// The choice is kept once made; if neither class loads, each call retries both and then
		// throws.
		if (compiler == null) {
			// 先尝试primary compiler
			compiler = createCompiler(PRIMARY_COMPILER);
			if (compiler == null) {
				compiler = createCompiler(FALLBACK_COMPILER);
			}
			if (compiler == null) {
				throw Exceptions.code("java.err_no_compiler_implementation");
			}
		}
		compiler.compile(request);
	}

	Compiler createCompiler(String className) {
		try {
			// Any failure, such as a missing class, is logged at debug level and gives null.
			Class cls = Class.forName(className);
			return (Compiler) cls.newInstance();
		} catch (Exception e) {
			log.debug(e);
			return null;
		}
	}
}
