/*
 * Compiles one source file through the javac entry point, with debug info and the request's class
 * path, throwing when the captured output reports errors.
 */
package edu.valtarix.java.lang;

import com.sun.tools.javac.Main;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class JavacCompiler implements Compiler {
	static Object sync = new Object();

	public void compile(CompileRequest request) {
		// The static lock lets only one compile run at a time across all instances.
		synchronized (sync) {
			File file = request.file;
			String classPath = request.classPath;
			String[] options = new String[] { "-g", "-classpath", classPath, file.getPath() };
			StringWriter out = new StringWriter();
			Main.compile(options, new PrintWriter(out));
			String err = out.toString();
			if (err.indexOf(" error") > 0) {
				throw Exceptions.code("java.err_compile_error").param(err);
			}
		}
	}
}
