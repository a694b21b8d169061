package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps each variable in a file below a directory. The layers of the name ("a/b/c") are
 * directories, the last part is a file with the suffix ".var" holding the serialized value.
 */
public class FsVarValueSet implements IVarValueSet {
	static final String FILE_SUFFIX = ".var";

	File root;

	public FsVarValueSet(File root) {
		Debug.check(root);
		this.root = root;
	}

	/** the file of a variable; null for a null or empty name */
	File getFile(String name) {
		if (name == null || name.length() <= 0) {
			return null;
		}
		return new File(root, name + FILE_SUFFIX);
	}

	public boolean existsVar(String name) {
		File file = getFile(name);
		return file != null && file.isFile();
	}

	public IVarValueSet getSubSet(String prefix) {
		if (prefix == null || prefix.length() <= 0) {
			return this;
		}
		return new PrefixVarValueSet(LayerCode.valueOf(prefix, '/'), this);
	}

	public IVarValue getVar(String name) {
		File file = getFile(name);
		// A missing file gives the shared VAR_NULL object, never null.
		if (file == null || !file.isFile()) {
			return VarValue.VAR_NULL;
		}
		InputStream is = FileUtils.toInputStream(file);
		try {
			return new VarValue(name, IoUtils.deserialize(is));
		}
		finally {
			IoUtils.safeClose(is);
		}
	}

	public List getVarNames() {
		return getVarNamesWithPrefix(null);
	}

	/**
	 * Names below the directory of the prefix, as full names. A null or empty prefix lists every
	 * name.
	 */
	public List getVarNamesWithPrefix(String prefix) {
		List names = new ArrayList();
		if (prefix == null || prefix.length() <= 0) {
			collectNames(root, null, names);
		}
		else {
			collectNames(new File(root, prefix), prefix, names);
		}
		return names;
	}

	/** add the names of the variable files below dir, depth first and in name order */
	void collectNames(File dir, String prefix, List names) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			String fileName = file.getName();
			if (file.isDirectory()) {
				String subPrefix = prefix == null ? fileName : prefix + VAR_SEPARATOR + fileName;
				collectNames(file, subPrefix, names);
			}
			else if (fileName.endsWith(FILE_SUFFIX)) {
				String name = fileName.substring(0, fileName.length() - FILE_SUFFIX.length());
				names.add(prefix == null ? name : prefix + VAR_SEPARATOR + name);
			}
		}
	}

	public List getVarsWithPrefix(String prefix) {
		List vars = getVarNamesWithPrefix(prefix);
		for (int i = 0, n = vars.size(); i < n; i++) {
			vars.set(i, getVar((String) vars.get(i)));
		}
		return vars;
	}

	public void removeVar(String name, Object updater) {
		File file = getFile(name);
		if (file != null) {
			FileUtils.remove(file);
		}
	}

	/** removes the directory of the prefix; an empty prefix clears the set */
	public void removeVarsWithPrefix(String prefix, Object updater) {
		if (prefix == null || prefix.length() <= 0) {
			clear(updater);
			return;
		}
		FileUtils.remove(new File(root, prefix));
	}

	public void clear(Object updater) {
		FileUtils.removeSub(root);
	}

	public void setVar(IVarValue var, Object updater) {
		// A var with an empty name is dropped silently.
		File file = getFile(var.getName());
		if (file == null) {
			return;
		}
		FileUtils.save(file, IoUtils.serialize(var.objectValue()));
	}

	public void setVar(String name, Object value, Object updater) {
		setVar(new VarValue(name, value), updater);
	}
}
