/*
 * Runs a script through a BSF engine and exposes the request to it as declared beans. The static
 * block registers the "java" and "bsh" engines when the class loads, so loadScriptingEngine can
 * find those language names. createEngine builds a new ExtBsfManager for each call and declares
 * $context, $args, thisObj, $transientVars and $out, then each listed variable. It then loads the
 * engine for the configured language and hands the imports to ExtEngine engines. beanAction
 * evaluates the script and stores the value as the result, while executeScript only runs it; both
 * rethrow failures through Exceptions.source.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.ext.bsf.ExtBsfManager;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.WriterHolder;
import edu.valtarix.java.lang.ExtEngine;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.bean.action.odb881.spi.ThreadSafeAction;
import edu.valtarix.model.bean.action.odb881.spi.ContextPaths;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.apache.bsf.BSFEngine;
import org.apache.bsf.BSFManager;

public class BsfAction extends AbstractBeanAction implements ThreadSafeAction {

	private static final long serialVersionUID = -3154574557240389731L;

	String path;

	String language;

	List names;

	List types;

	List imports;

	String script;

	/**
	 * Class objects are looked up by name the first time they are needed and then reused from
	 * these static fields.
	 */
	static Class engineClass;

	static Class contextClass;

	static Class mapClass;

	static Class objectClass;

	static Class writerClass;

	static {
		Class cls;
		if ((cls = engineClass) == null)
			try {
				engineClass = cls = Class.forName("edu.valtarix.ext.bsf.odb8506");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		BSFManager.registerScriptingEngine("java", cls.getName(),
				new String[] { "java" });
		BSFManager
				.registerScriptingEngine("bsh", "bsh.util.BeanShellBSFEngine",
						new String[] { "bsh", "odb8508" });
	}

	public BsfAction(String path, String language, List names, List types,
			List imports, String script) {
		this.path = path;
		this.language = language;
		this.names = names;
		this.types = types;
		this.imports = imports;
		this.script = script;
	}

	BSFEngine createEngine(ActionArgs args, IServiceContext context)
			throws Exception {
		Class cls;
		Map vars = args.getVars();
		// Each run gets a new manager, so beans declared here never carry over into another run.
		ExtBsfManager bsf = new ExtBsfManager();
		bsf.setTempDir(BaseConfig.getTempPath("bsf"));
		if ((cls = contextClass) == null)
			try {
				contextClass = cls = Class.forName("edu.valtarix.service.IServiceContext");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		bsf.declareBean("$context", context, cls);
		if ((cls = mapClass) == null)
			try {
				mapClass = cls = Class.forName("java.util.Map");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		bsf.declareBean("$args", vars, cls);
		// thisObj and $transientVars are declared even when the map lacks them; the bean value is
		// then null.
		Object value = vars.get("thisObj");
		Object obj = value;
		if ((cls = objectClass) == null)
			try {
				objectClass = cls = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		bsf.declareBean("thisObj", obj, cls);
		value = vars.get("$transientVars");
		obj = value;
		if ((cls = mapClass) == null)
			try {
				mapClass = cls = Class.forName("java.util.Map");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		bsf.declareBean("$transientVars", obj, cls);
		// $out is declared on both branches, so scripts can always reference it; it holds null
		// when args is not a WriterHolder.
		if (args instanceof WriterHolder) {
			Writer out = ((WriterHolder) args).getOut();
			if ((cls = writerClass) == null)
				try {
					writerClass = cls = Class.forName("java.io.Writer");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			bsf.declareBean("$out", out, cls);
		} else {
			if ((cls = writerClass) == null)
				try {
					writerClass = cls = Class.forName("java.io.Writer");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			bsf.declareBean("$out", null, cls);
		}
		// names and types are parallel lists: types[i] gives the declared class of names[i], and
		// with no types list every variable is declared as Object. Each value is read through
		// TplC.getToken.
		if (this.names != null) {
			int n = this.names.size();
			for (int i = 0; i < n; i++) {
				String name = (String) this.names.get(i);
				value = TplC.getToken(vars, name);
				if (this.types == null) {
					if ((cls = objectClass) == null)
						try {
							objectClass = cls = Class.forName("java.lang.Object");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(ex.getMessage());
						}
				} else
					cls = ActionUtils.loadType((String) this.types.get(i));
				Class type = cls;
				bsf.declareBean(name, value, type);
			}
		}
		BSFEngine engine = bsf.loadScriptingEngine(this.language);
		// Only ExtEngine engines receive the imports list.
		if (this.imports != null && engine instanceof ExtEngine)
			((ExtEngine) engine).setImports(this.imports);
		return engine;
	}

	public void executeScript(ActionArgs args, IServiceContext context) {
		try {
			BSFEngine engine = createEngine(args, context);
			// Engines that do not implement ExtEngine are skipped, so for them executeScript runs
			// nothing.
			if (engine instanceof ExtEngine) {
				String path = scriptPath(context);
				((ExtEngine) engine).run(path, 0, 0, this.script);
			}
		} catch (Exception ex) {
			throw Exceptions.source(ex);
		}
	}

	/**
	 * Prefixes the action's path with the context path, for example "/app" and "/x.bsh" give
	 * "/app/x.bsh"; a null context path becomes the text "null".
	 */
	String scriptPath(IServiceContext context) {
		if (this.path == null)
			return null;
		return String.valueOf(ContextPaths.getContextPath(context))
				+ this.path;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		try {
			BSFEngine engine = createEngine(args, context);
			String path = scriptPath(context);
			// The line and column arguments to eval are both passed as 0.
			Object value = engine.eval(path, 0, 0, this.script);
			args.setResult(value);
		} catch (Exception ex) {
			throw Exceptions.source(ex);
		}
	}
}
