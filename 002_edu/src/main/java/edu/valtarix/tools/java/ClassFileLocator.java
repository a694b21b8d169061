/*
 * Finds where a class file can be found on the current class path and returns one location string
 * per class-path entry that holds it. A class name is turned into a relative class-file path, and
 * each class-path entry is tested in order, either as an archive through locateInJar or as a
 * directory by joining the path and checking for an existing file. Archive hits are written as
 * "archive[entry]", as in "f:/a.jar[a/b/c.class]". exec accepts either one class name or a list of
 * names.
 */
package edu.valtarix.tools.java;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.tools.odb4698;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.odb4461;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassFileLocator implements odb4698
{
	static String pathSeparator = File.pathSeparator;
	HashMap cache = new HashMap();
	@Override
	public String odb4700()
	{
		return null;
	}

	/**
	 * A List argument yields one result per name; any other argument is read through ArgUtils
	 * under the key "odb249", or used directly when it is not a Map.
	 */
	@Override
	public Object exec(Object args, Map options)
	{
		if(args instanceof List)
			return locate((List)args);
		else
		{
			String className = (String)ArgUtils.getArg(args, "odb249");
			return locate(className);
		}
	}

	/**
	 * 返回类文件在各个类路径下的全路径文件名列表，例子
	 * "f:/a.jar[a/b/c.class]"
	 */
	List locate(String className)
	{
		// Returns null when the class path is missing or empty; otherwise returns a list, which is
		// empty when no entry holds the class.
		Debug.assure(className, "tools.CAN_err_null_class_name");
		String classFile = ClassUtils.classNameToFile(className);
		String[] classPath = ClassUtils.getClassPath();
		if(classPath != null && classPath.length > 0)
		{
			List found = new ArrayList();
			int n = classPath.length;
			for (int i = 0; i < n; i++)
			{
				String f = locateIn(classPath[i], classFile);
				if(f != null)
					found.add(f);
			}
			return found;
		}
		else
			return null;
	}
	
	/**
	 * Any exception while probing an entry is turned into null, so one unreadable entry is skipped
	 * and the remaining entries are still searched.
	 */
	String locateIn(String classPath, String classFile)
	{
		try
		{
		if(odb4461.odb4470(classPath))
		{
			return locateInJar(classPath, classFile);
		}
		else
		{
			String candidate = classPath;
			// A separator is added only when missing, so "classes" and "classes/" both give
			// "classes/" followed by the class file path.
			if(!classPath.endsWith("\\") && !classPath.endsWith("/"))
				candidate += "/";
			candidate += classFile;
			if(FileUtils.isExistingFile(new File(candidate)))
				return candidate;
			else
				return null;
		}
		}catch(Exception ex)
		{
			return null;
		}
	}
	
	/**
	 * Returns null unless odb4461.odb4464 accepts the class file for this archive; on success the
	 * entry name is appended in brackets.
	 */
	String locateInJar(String classPath, String classFile)
	{
		String entry = null;
		if(odb4461.odb4464(classPath, classFile))
			entry = classFile;
		if(entry == null)
			return null;
		return classPath+"["+entry+"]";
	}
	
	/**
	 * Results keep the order of the input: element i is the list, or null, returned by locate for
	 * name i.
	 */
	List locate(List classNames)
	{
		List result = new ArrayList(classNames.size());
		int n = classNames.size();
		for (int i = 0; i < n; i++)
		{
			String className = (String)classNames.get(i);
			result.add(locate(className));
		}
		return result;
	}
	public static ClassFileLocator create()
	{
		return new ClassFileLocator();
	}
	public List exec(String className)
	{
		return locate(className);
	}
	public static void main(String[] args)
	{
	}

}
