/*
 * Compiles one Java source file by building a javac argument array from builder settings and
 * calling com.sun.tools.javac.Main.compile through reflection. source, outputDir and classPath set
 * fields and return this, so calls can be chained before exec. prepareArgs checks that an output
 * directory is set and fills the array in a fixed order. A non-zero compiler result is raised as
 * the "java.CAN_err_compile" error.
 */
package edu.valtarix.tools.java;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.tools.odb4698;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JavaCompiler implements odb4698
{
	List classPaths;
	String sourceFile;
	String outputDir;
	boolean debug = false;
	@Override
	public String odb4700()
	{
		return null;
	}

	@Override
	public Object exec(Object args, Map options)
	{
		return null;
	}
	public static JavaCompiler create()
	{
		return new JavaCompiler();
	}
	
	public JavaCompiler debug(boolean b)
	{
		this.debug = b;
		return this;
	}
	public JavaCompiler source(String sourceFile)
	{
		Debug.check(sourceFile);
		this.sourceFile = sourceFile;
		return this;
	}
	public JavaCompiler outputDir(String outputDir)
	{
		Debug.check(outputDir);
		this.outputDir = outputDir;
		return this;
	}
	/**
	 * Adds the entry only if an equal string is not already present, so repeated entries appear
	 * once in the joined class path.
	 */
	public JavaCompiler classPath(String classPath)
	{
		if(classPaths == null)
			classPaths = new ArrayList(1);
		int index = classPaths.indexOf(classPath);
		if(index < 0)classPaths.add(classPath);
		return this;
	}
	public JavaCompiler classPaths(List paths)
	{
		if(classPaths == null)
			classPaths = new ArrayList(paths.size());
		int n = paths.size();
		for (int i = 0; i < n; i++)
		{
			classPath((String)paths.get(i));
		}
		return this;
	}
	/**
	 * Array size is counted before filling: 1 for the source file, 2 for "-d", 2 for "-classpath"
	 * when entries exist, and 1 for "-g:none" when debug is off. With one class path entry and
	 * debug off that gives 6: "-d", dir, "-classpath", path, "-g:none", source.
	 */
	String[] prepareArgs()
	{
		Debug.assure(outputDir, "java.CAN_err_compile_no_output_path");
		int n = 1;
		n+=2;/*output dir*/
		if(classPaths != null && classPaths.size() > 0)
			n+=2;/*class path*/
		if(!debug)
			n++;
		String[] args = new String[n];
		/*output dir*/
		int p = 0;
		args[p] = "-d";
		p++;
		args[p] = outputDir;
		p++;
		/*class path*/
		if(classPaths != null && classPaths.size() > 0)
		{
			args[p] = "-classpath";
			p++;
			int count = classPaths.size();
			// Entries are joined with the platform path separator, with no separator after the
			// last entry.
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < count; i++)
			{
				sb.append(classPaths.get(i));
				if(i != count -1)
					sb.append(java.io.File.pathSeparatorChar);
			}
			args[p] = sb.toString();
			p++;
		}
		if(!debug)
		{
			args[p] = "-g:none";
			p++;
		}
		/*source file*/
		args[p] = sourceFile;
		
		return args;
	}
	public void exec()
	{
		String[] args = this.prepareArgs();
		Object cp = ClassUtils.stringToObject("com.sun.tools.javac.Main");
		// The String array is wrapped as the single element of the parameter array, so compile
		// receives it as one argument.
		Object[] params = new Object[1];
		params[0] = args;
		Integer r = (Integer)MethodUtils.invokeMethod(cp, "compile", params);
		if(r.intValue() != 0)
			throw Exceptions.code("java.CAN_err_compile");
	}
	
	public static void main(String[] args)
	{
		// Missing command-line arguments fall back to fixed source, output and class path values.
		String sourceFile = args.length > 0 ? args[0] : "f:/a.java";
		String outputDir = args.length > 1 ? args[1] : "f:/test";
		create().source(sourceFile)
			.outputDir(outputDir)
			.classPath(args.length > 2 ? args[2] : "f:/odb4802/odb4803/can/can.odb3961")
			.exec();
		Debug.trace("end");
	}

}
