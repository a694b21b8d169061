package edu.valtarix.model.bean.action.spi;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.lang.ExtEngine;
import edu.valtarix.model.bean.action.odb3288;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb881.spi.ActionUtils;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.apache.bsf.BSFEngine;
import org.apache.bsf.BSFManager;

/**
 * Runs a script through BSF, the odb880 form of BsfAction: the value of the script becomes the
 * result. The script sees $context, $args (the variables), thisObj, $transientVars, $out and the
 * named variables, typed by the classes given for them.
 */
public class odb8504 extends odb3289 {
	private static final long serialVersionUID = 1L;

	static {
		BSFManager.registerScriptingEngine("java", "edu.valtarix.ext.bsf.odb8506",
				new String[] { "java" });
		BSFManager.registerScriptingEngine("bsh", "bsh.util.BeanShellBSFEngine",
				new String[] { "bsh", "odb8508" });
	}

	String path;

	String language;

	List names;

	List types;

	List imports;

	String script;

	public odb8504(String path, String language, List names, List types, List imports,
			String script) {
		this.path = path;
		this.language = language;
		this.names = names;
		this.types = types;
		this.imports = imports;
		this.script = script;
	}

	/**
	 * A new manager on each call, so beans never carry over between runs. $out is null unless the
	 * args are odb3288.
	 */
	BSFEngine createEngine(odb865 args, IServiceContext context) throws Exception {
		Map vars = args.getVars();
		BSFManager bsf = new BSFManager();
		bsf.setTempDir(BaseConfig.getTempPath("bsf"));
		bsf.declareBean("$context", context, IServiceContext.class);
		bsf.declareBean("$args", vars, Map.class);
		bsf.declareBean("thisObj", vars.get("thisObj"), Object.class);
		bsf.declareBean("$transientVars", vars.get("$transientVars"), Map.class);
		Writer out = args instanceof odb3288 ? ((odb3288) args).getOut() : null;
		bsf.declareBean("$out", out, Writer.class);
		// A non-null types list gives the class of the name at the same index.
		if (names != null) {
			for (int i = 0, n = names.size(); i < n; i++) {
				String name = (String) names.get(i);
				Class type = types == null ? Object.class : (Class) types.get(i);
				bsf.declareBean(name, TplC.getToken(vars, name), type);
			}
		}
		BSFEngine engine = bsf.loadScriptingEngine(language);
		if (imports != null && engine instanceof ExtEngine)
			((ExtEngine) engine).setImports(imports);
		return engine;
	}

	/**
	 * Null when no path is set; otherwise the context path is prefixed.
	 */
	String scriptPath(IServiceContext context) {
		if (path == null)
			return null;
		return String.valueOf(ActionUtils.getContextPath(context)) + path;
	}

	/**
	 * Runs the script once when the action is compiled, so that what it defines is there for the
	 * later runs; only an ExtEngine runs it, other engines are created and left.
	 */
	public void odb8085(odb865 args, IServiceContext context) {
		try {
			BSFEngine engine = createEngine(args, context);
			if (engine instanceof ExtEngine)
				((ExtEngine) engine).run(scriptPath(context), 0, 0, script);
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public void beanAction(odb865 args, IServiceContext context) {
		try {
			BSFEngine engine = createEngine(args, context);
			args.setResult(engine.eval(scriptPath(context), 0, 0, script));
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}
}
