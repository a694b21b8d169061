/*
 * Class loader for a single class name, defining it from the bytes of one given resource and
 * keeping the resulting Class so later finds return it without reading again.
 */
package edu.valtarix.java.lang;

import edu.valtarix.io.IoUtils;

import java.io.InputStream;

import org.springframework.core.io.Resource;

public class ResourceClassLoader extends ClassLoader {
	Resource resource;
	String className;
	Class loadedClass;

	public ResourceClassLoader(String className, Resource resource, ClassLoader parent) {
		super(parent);
		this.className = className;
		this.resource = resource;
	}

	protected Class findClass(String name) throws ClassNotFoundException {
		// Any other name is refused here, though loadClass still asks the parent loader first.
		if (!className.equals(name)) {
			throw new ClassNotFoundException("java.err_class_not_found::" + name);
		}
		if (loadedClass != null) {
			return loadedClass;
		}
		try {
			byte[] b = readBytes(name);
			loadedClass = defineClass(name, b, 0, b.length);
			return loadedClass;
		} catch (Exception e) {
			throw new ClassNotFoundException("java.err_class_not_found::" + name, e);
		}
	}

	private byte[] readBytes(String name) throws Exception {
		name = name.replace('.', '/');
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
