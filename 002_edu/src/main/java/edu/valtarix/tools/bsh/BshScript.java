/*
 * Wraps one BeanShell Interpreter, so variables set with var, code run with eval and files loaded
 * with source all share one namespace. Failures are rethrown through Exceptions.source. A
 * TargetError is unwrapped to the exception the script itself threw. checkValid only parses a
 * script and never runs it.
 */
package edu.valtarix.tools.bsh;

import bsh.EvalError;
import bsh.Interpreter;
import bsh.ParseException;
import bsh.Parser;
import bsh.TargetError;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.io.StringReader;

public class BshScript {
	/**
	 * One interpreter per instance; its variables persist across every var, eval and source call.
	 */
	Interpreter interpreter;
	public static BshScript create() {
		return new BshScript();
	}
	
	public BshScript() {
		this.interpreter = new Interpreter();
	}
	
	public void setClassLoader(ClassLoader loader) {
		Debug.check(loader);
		interpreter.setClassLoader(loader);
	}

	public BshScript var(String name, Object value) {
		try {
			interpreter.set(name, value);
		} catch (EvalError e) {
			throw Exceptions.source(e);
		}
		return this;
	}
	
	public Object get(String name) {
		try {
			return interpreter.get(name);
		} catch (EvalError e) {
			throw Exceptions.source(e);
		}
	}
	
	/**
	 * A null result from strip means there is nothing to check. Example: "a = 1" is parsed as "a =
	 * 1;".
	 */
	public static void checkValid(String script) {
		Debug.check(script);
		script = StringUtils.strip(script);
		if (script == null) {
			return;
		}
		// the script must be terminated by `;' to be parsed
		if (!script.endsWith(";")) {
			script = script + ";";
		}
		Parser parser = new Parser(new StringReader(script));
		parser.setRetainComments(true);
		boolean eof = false;
		// Line returns true at end of input, so each statement is parsed in turn and the first
		// ParseException stops the loop.
		while (!eof) {
			try {
				eof = parser.Line();
			} catch (ParseException e) {
				throw Exceptions.source(e, script);
			}
		}
	}
	
	public Object eval(String text) {
		Debug.check(text, "bsh.CAN_err_null_script_text");
		try {
			return interpreter.eval(text);
		} catch (ParseException e) {
			throw Exceptions.source(e);
		} catch (TargetError e) {
			throw Exceptions.source(e.getTarget());
		} catch (EvalError e) {
			throw Exceptions.source(e);
		} 
	}
	
	public BshScript source(String file) {
		Debug.check(file, "bsh.CAN_err_null_file_path");
		try {
			interpreter.source(file);
		} catch (TargetError e) {
			throw Exceptions.source(e.getTarget());
		} catch (EvalError e) {
			throw Exceptions.source(e);
		} catch (Exception e){
			throw Exceptions.source(e);			
		}
		return this;
	}
	
	public static void main(String[] args){
		// Each argument is a script file, run in turn by one interpreter.
		if (args.length > 0) {
			BshScript bsh = create();
			for (int i = 0; i < args.length; i++)
				bsh.source(args[i]);
			return;
		}
		// With no arguments, only this sample is parsed, so its throw statement is never executed.
		String script = "print(3); throw new Exception(\"error odb4189\")";
		BshScript.checkValid(script);
	}
}
