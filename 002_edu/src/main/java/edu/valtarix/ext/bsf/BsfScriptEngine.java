/*
 * Runs scripts by wrapping each in a generated Java class, compiling it to a file under tempDir
 * and invoking its static method by reflection with the manager. buildSource produces the code
 * with a placeholder class name. compileClass caches compiled classes by that code, and writes,
 * compiles and loads a new file only when the cache has no class for it or the code recorded for a
 * source name differs. eval calls the result. The class cache, the source-to-code map and the
 * class loader are static, so every engine instance shares them.
 */
package edu.valtarix.ext.bsf;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.lang.odb10069;
import edu.valtarix.java.lang.odb10076;
import edu.valtarix.java.lang.odb8507;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.bsf.BSFDeclaredBean;
import org.apache.bsf.BSFException;
import org.apache.bsf.BSFManager;
import org.apache.bsf.util.BSFEngineImpl;
import org.apache.bsf.util.CodeBuffer;
import org.apache.bsf.util.ObjInfo;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * 将脚本包装成Java源文件，编译后通过反射执行的BSF引擎
 */
public class BsfScriptEngine extends BSFEngineImpl implements odb8507 {
	static final Log LOG = LogFactory.getLog(BsfScriptEngine.class);
	static Hashtable classCache = new Hashtable();
	static Hashtable sourceToCode = new Hashtable();

	static final String CLASS_NAME_PLACEHOLDER = "$$CLASSNAME$$";
	static odb10076 classLoader;

	/**
	 * Numbers this instance's generated files and becomes the end of each class name.
	 */
	private int fileCounter = 0;

	private class GeneratedSource {
		File file = null;
		String className;

		GeneratedSource(File file, FileWriter fr, String className) {
			this.file = file;
			this.className = className;
		}
	}

	public void exec(String source, int lineNo, int columnNo, String script) {
		evaluate(source, lineNo, columnNo, script);
	}

	public Object eval(String source, int lineNo, int columnNo, Object script)
			throws BSFException {
		try {
			// The compiled class must declare the static method odb11070 taking a BSFManager, as
			// buildSource generates it; any failure, including one thrown by the script, is
			// reported as a BSFException with REASON_EXECUTION_ERROR.
			Class compiledClass = compileClass(source, script.toString());
			Object args[] = new Object[] {
					mgr
			};
			try {
				Method m = compiledClass.getDeclaredMethod(
						"odb11070", new Class[] { BSFManager.class });
				return m.invoke(null, args);
			} catch (InvocationTargetException ex) {
				// Unwrapping passes on the script's own exception rather than the reflection
				// wrapper.
				Throwable t = ex.getTargetException();
				throw Exceptions.source(t);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new BSFException(BSFException.REASON_EXECUTION_ERROR, e
					.getMessage(), e);
		}
	}

	public Object call(Object object, String method, Object[] args)
			throws BSFException {
		throw new BSFException(BSFException.REASON_UNSUPPORTED_FEATURE,
				"call() is not odb2385 odb1809 by odb11065");
	}

	public void initialize(BSFManager mgr, String lang, Vector declaredBeans)
			throws BSFException {
		super.initialize(mgr, lang, declaredBeans);
	}

	public void addExtraSources(List sources) {
		if (sources == null || sources.isEmpty()) {
			return;
		}
		if (this.extraSources == null) {
			this.extraSources = new ArrayList(sources);
		}
		else {
			this.extraSources.addAll(sources);
		}
	}

	public void compileScript(String source, int lineNo, int columnNo, Object script,
			CodeBuffer codeBuffer) throws BSFException {
		// An executable pending final statement is emitted first as its own statement, so it is
		// kept when the script is appended and the final statement is cleared.
		ObjInfo ssm = codeBuffer.getFinalServiceMethodStatement();
		if (ssm != null && ssm.isExecutable()) {
			codeBuffer.addServiceMethodStatement(ssm.objName + ";");
		}

		codeBuffer.addServiceMethodStatement(script.toString());
		codeBuffer.setFinalServiceMethodStatement(null);
	}

	/*
	 * Generates the variable declarations for all declared beans. The variables
	 * are declared only for the purposes of easy access to the beans
	 */
	String declaredBeanDeclarations() {
		if (declaredBeans == null) {
			return "";
		}

		int i, ln;
		StringBuffer result = new StringBuffer();
		BSFDeclaredBean bean;

		for (i = 0, ln = declaredBeans.size(); i < ln; i++) {
			bean = (BSFDeclaredBean) declaredBeans.get(i);
			// If no type info (bean.type) use Object in declaration:
			// Object a = bsf.lookupBean("a");
			if (bean.type == null) {
				// Sets the type on the bean object itself, so later calls also see Object.
				bean.type = Object.class;
			}
			// For a bean a of type java.lang.String this emits: java.lang.String a =
			// (java.lang.String)bsf.lookupBean("a");
			result.append(bean.type.getName()).append(" ").append(bean.name)
					.append(" = ");
			result.append("(").append(bean.type.getName())
					.append(")bsf.lookupBean(\"");
			result.append(bean.name).append("\");\n");
		}

		return result.toString();
	}

	public Object evaluate(String source, int lineNo, int columnNo, String script) {
		try {
			return eval(source, lineNo, columnNo, script);
		} catch (BSFException ex) {
			// Converts the checked BSFException into the project's unchecked exception, so exec
			// needs no throws clause.
			throw Exceptions.source(ex);
		}
	}

	/**
	 * Generates the complete source code of the file generated from the script.
	 * 
	 * @param script
	 *            the script to be wrapped
	 * @return the fully qualified source for the file
	 */

	public String buildSource(final String script) {
		odb10069 t = odb10069.newInstance();
		t.addImport("java.util.*");
		t.odb8511(extraSources);

		// The placeholder keeps the built code the same for the same script, extra sources and
		// declared beans, so compileClass can use it as a cache key before the real class name is
		// put in.
		t.setClassName(CLASS_NAME_PLACEHOLDER);
		edu.valtarix.java.lang.MethodDescriptor method = t.odb10073(
				"odb11070").odb10093("static Object");
		method.odb10090(BSFManager.class.getName(), "bsf")
				.odb10092(Throwable.class.getName())
				.odb10094(declaredBeanDeclarations()).odb10094(script);

		return t.toString();
	}

	List extraSources;

	private GeneratedSource createSourceFile(String path) throws Exception {
		int fileId = fileCounter++;
		File dir = new File(path);
		dir.mkdirs();
		LOG.info("dir=" + dir);
		// The class name is the temporary file name without .java; a fileId of 3 gives a name
		// ending in 3, unique within the directory.
		File file = File.createTempFile("odb11079", fileId
				+ ".java", dir);
		String className = file.getName();
		className = className.substring(0, className.lastIndexOf('.'));
		LOG.info(className);
		try {

			// Opening and closing a writer leaves the file empty; on failure the file is deleted
			// before the exception is rethrown.
			FileWriter fw = new FileWriter(file);
			fw.close();
			return new GeneratedSource(file, fw,
					className);
		} catch (Exception ex) {
			file.delete();
			throw ex;
		}
	}

	public static void setClassLoader(edu.valtarix.java.lang.odb10076 classLoader) {
		BsfScriptEngine.classLoader = classLoader;
	}

	odb10076 getCompiledLoader() {
		// Builds the shared loader lazily under a class lock, checking again inside so concurrent
		// callers create it once; it is built over tempDir and this class's loader, then wrapped
		// by odb10088.
		if (classLoader == null) {
			synchronized (BsfScriptEngine.class) {
				if (classLoader == null) {
					ClassLoader cl = new edu.valtarix.java.lang.odb10095(
							new File(tempDir),
							this.getClass().getClassLoader());
					classLoader = new edu.valtarix.java.lang.odb10088(cl);
				}
			}
		}
		return classLoader;
	}

	// 按生成的源码缓存编译出的类；同一来源的源码变化时重新编译
	Class compileClass(String source, String script) {
		String s = buildSource(script);
		Class c = (Class) classCache.get(s);
		boolean recompile = false;
		// For a non-empty source name, the first branch records the built code; otherwise
		// recompile is true when the code recorded for that name differs from the code just built.
		if (source != null && source.length() > 0) {
			if (c != null && !sourceToCode.contains(source)) {
				sourceToCode.put(source, s);
			} else {
				recompile = !s.equals(sourceToCode.get(source));
			}
		}
		try {
			if (recompile || c == null) {
				GeneratedSource gs = createSourceFile(tempDir);

				String code = StringUtils.replace(s, CLASS_NAME_PLACEHOLDER, gs.className);

				FileUtils.save(gs.file, code);
				if (LOG.isInfoEnabled()) {
					LOG.info("java.CAN_generate_file::" + gs.file+","+source);
				}

				edu.valtarix.java.lang.odb4790.getInstance().compile(
						new edu.valtarix.java.lang.odb10074(gs.file, classPath));

				// On recompile the loader's entry for the class name is invalidated before
				// loading, and the code recorded for the source is updated afterwards.
				if (recompile) {
					getCompiledLoader().invalidate(gs.className);
				}
				c = getCompiledLoader().odb10077(gs.className);
				if (recompile) {
					sourceToCode.put(source, s);
				}
				classCache.put(s, c);

			}

		} catch (Exception e) {
			throw Exceptions.source(e);
		}
		return c;
	}
}
