/*
 * Runs a BeanShell script and stores its value as the result. Context, variables, thisObj,
 * $transientVars and the writer are bound as variables. The constructor strips the text, adds a
 * trailing semicolon if it is missing and validates the script once. One interpreter is cached per
 * args object under the class name, so later scripts on the same args reuse it.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.io.WriterHolder;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.BeanAction;
import edu.valtarix.model.bean.action.odb881.spi.ThreadSafeAction;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.bsh.BshInterpreter;
import edu.valtarix.util.StringUtils;

import java.io.Writer;
import java.util.Map;

public class ScriptAction implements BeanAction, ThreadSafeAction {

	private static final long serialVersionUID = -4184259498943570348L;

	String script;

	public ScriptAction(String script) {
		Debug.check(script);
		script = StringUtils.strip(script);
		Debug.check(script);
		// For example "x + 1" becomes "x + 1;", while "x = 2;" is kept as it is.
		script = (script.endsWith(";")) ? script : script + ";";
		BshInterpreter.checkValid(script);
		this.script = script;
	}

	public boolean isThreadSafe() {
		return true;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		Map vars = args.getVars();
		BshInterpreter bsh = (BshInterpreter) args.getAttribute(getClass()
				.getName());
		// A new interpreter takes the current thread's context class loader at the moment it is
		// created.
		if (bsh == null) {
			bsh = new BshInterpreter();
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			bsh.setClassLoader(loader);
			args.setAttribute(getClass().getName(), bsh);
		}
		bsh.var("$context", context);
		bsh.var("$args", vars);
		Object value = vars.get("thisObj");
		// thisObj and $transientVars are bound only when they are non-null, and $out only when
		// args is a WriterHolder.
		if (value != null)
			bsh.var("thisObj", value);
		value = vars.get("$transientVars");
		if (value != null)
			bsh.var("$transientVars", value);
		if (args instanceof WriterHolder) {
			Writer out = ((WriterHolder) args).getOut();
			bsh.var("$out", out);
		}
		Object result = bsh.eval(script);
		args.setResult(result);
	}

	/**
	 * The stored script is already stripped and ends with ";", so rebuilding repeats the
	 * validation without changing the text.
	 */
	public Object clone() {
		return new ScriptAction(script);
	}

}
