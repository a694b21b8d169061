/*
 * Defines classes from .class files under a directory resource and caches each Class by name, so
 * repeat lookups return the same object. When a package name is set, only that package is served,
 * with the prefix removed from file paths.
 */
package edu.valtarix.java.lang;

import edu.valtarix.io.IoUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

public class DirectoryClassLoader extends ClassLoader {
	String packageName;
	Resource dir;
	Hashtable cache = new Hashtable();

	public DirectoryClassLoader(Resource dir, ClassLoader parent) {
		super(parent);
		this.dir = dir;
	}

	public DirectoryClassLoader(File dir, ClassLoader parent) {
		// createRelative resolves against the parent folder of this path, so class files are found
		// inside dir.
		this(new FileSystemResource(new File(dir, "f")), parent);
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	protected Class findClass(String name) throws ClassNotFoundException {
		Class clazz = (Class) cache.get(name);
		if (clazz != null) {
			return clazz;
		}
		// 只处理预先制定包的类
		if (packageName != null && !name.startsWith(packageName + ".")) {
			throw new ClassNotFoundException("java.err_class_not_found::" + name);
		}
		try {
			byte[] b = readBytes(name);
			clazz = defineClass(name, b, 0, b.length);
			cache.put(name, clazz);
			return clazz;
		} catch (Exception e) {
			throw new ClassNotFoundException("java.err_class_not_found::" + name, e);
		}
	}

	private byte[] readBytes(String name) throws Exception {
		if (packageName != null) {
			// E.g. package p and name p.q.R give q/R.class.
			name = name.substring(packageName.length() + 1);
		}
		name = name.replace('.', '/');
		Resource resource = dir.createRelative(name + ".class");
		InputStream is = null;
		try {
			is = resource.getInputStream();
			return IoUtils.toByteArray(is);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}
}
