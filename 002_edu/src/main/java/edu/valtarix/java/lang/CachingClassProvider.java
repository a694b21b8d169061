/*
 * Loads compiled classes by name, giving each name its own ResourceClassLoader that reads the
 * matching .class file under a base resource. The loaders are cached in a synchronized weak map
 * keyed by name, and invalidate drops one so the next load defines the class again from the file.
 */
package edu.valtarix.java.lang;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

public class CachingClassProvider implements ClassProvider {
	Map cache = Collections.synchronizedMap(new WeakHashMap());
	Resource dir;
	ClassLoader parent;
	String packageName;

	public CachingClassProvider(Resource dir, ClassLoader parent) {
		this.dir = dir;
		this.parent = parent;
	}

	public CachingClassProvider(File file, ClassLoader parent) {
		// createRelative on a FileSystemResource resolves against its parent folder, so class
		// files are looked up inside the given directory.
		this(new FileSystemResource(new File(file, "f")), parent);
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Class load(String name) throws ClassNotFoundException {
		ClassLoader loader = (ClassLoader) cache.get(name);
		if (loader == null) {
			// The second lookup under the lock stops two threads from each building a loader for
			// the same name.
			synchronized (cache) {
				loader = (ClassLoader) cache.get(name);
				if (loader == null) {
					try {
						loader = new ResourceClassLoader(name, getResource(name), parent);
					} catch (IOException e) {
						throw new ClassNotFoundException("java.err_class_not_found", e);
					}
					cache.put(name, loader);
				}
			}
		}
		return loader.loadClass(name);
	}

	public void invalidate(String name) {
		cache.remove(name);
	}

	Resource getResource(String name) throws IOException {
		if (packageName != null) {
			// Strips the package prefix and its dot, e.g. package a.b and name a.b.C give C.class
			// directly under dir.
			name = name.substring(packageName.length() + 1);
		}
		name = name.replace('.', '/');
		return dir.createRelative(name + ".class");
	}
}
