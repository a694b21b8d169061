/*
 * Loads compiled templates by name and keeps each compiled TplEntry in an ICache keyed by TplKey.
 * When the loader is an odb1821, load first turns the template and XSLT paths into absolute paths,
 * then returns a cached entry if caching is on. Otherwise doLoad compiles the source through the
 * TplC and the result is cached. When storeCompiled is set, the serialized entry is also written
 * to, or read back from, the loader under the key's file name.
 */
package edu.valtarix.model.bean.action.tpl;

import edu.valtarix.cache.ICache;
import edu.valtarix.cache.spi.SimpleCache;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb1821;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb7349;
import edu.valtarix.model.stg.spi.odb1819;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.tools.cp.tpl.TplC;
import edu.valtarix.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class CachedTplLoader implements TplLoader {

	/**
	 * Defaults to a SimpleCache; setCacheImpl can replace it, and a null cache turns off both
	 * lookup and storage in load.
	 */
	ICache cache = new SimpleCache();

	TplC cp;
	
	boolean storeCompiled = false;

	static final Object LOCK = new Object();
	
	public CachedTplLoader(TplC cp) {
		Debug.check(cp);
		this.cp = cp;
	}

	public CachedTplLoader(IType type) {
		this(new TplC(type));
	}

	public void setTplConfig(TreeNode xmlConfig) {
		cp.setTplConfig(xmlConfig);
	}

	public void setCacheImpl(ICache cacheImpl) {
		this.cache = cacheImpl;
	}

	/**
	 * Returns the entry's main action, or for "name:part" the result of TplEntry.resolve, so
	 * "page.tpl: a, b" yields a group of parts a and b. Returns null when compilation gives
	 * nothing or no compiled form is found.
	 */
	public Object load(String tplQName, String xslt, odb1776 loader,
			boolean useCache) {

		String part = null;

		// a template name may carry part ids after ':'
		int pos = tplQName.indexOf(':');
		// pos > 0 keeps a leading colon in the name rather than producing an empty template name.
		if (pos > 0) {
			part = StringUtils.strip(tplQName.substring(pos + 1));
			tplQName = tplQName.substring(0, pos);
		}
		TplKey pair = new TplKey(tplQName, xslt);

		odb1821 fileLoader = null;
		if (loader instanceof odb1821) {
			fileLoader = (odb1821) loader;
			pair.setTpl(fileLoader.getAbsolutePath(pair.getTpl()));
			if (pair.getXslt() != null) {
				pair.setXslt(fileLoader.getAbsolutePath(pair.getXslt()));
			}
		}
		if (cache != null && useCache) {
			TplEntry cached = (TplEntry) cache.get(pair);

			if (cached != null) {
				if (part != null) {
					return cached.resolve(part);
				} else {
					return cached.getAction();
				}
			}
		}
		
		TplEntry entry;
		String fileName = pair.getFileName();		
		
		
		// existsResource gets the name before absolute resolution; when the source is missing, the
		// stored compiled form is the only fallback.
		if (loader.existsResource(tplQName)) {
			entry = doLoad(pair, loader);
			if (entry == null) {
				return null;
			}
			if (cache != null) {
				cache.set(pair, entry);
			}
			if (storeCompiled && loader instanceof odb7349) {
				odb7349 store = (odb7349) loader;
				try {
					byte[] data = IoUtils.serialize(entry);
					InputStream is = new ByteArrayInputStream(data);
					store.odb7350(fileName, is);
				} catch (Exception e) {
					Debug.trace(e);
				}
			}
		} else {
			if (!storeCompiled) {
				throw Exceptions.code("tpl.CAN_err_missing_tpl_resource").param(
						tplQName);
			}
			Debug.trace("tpl.CAN_tpl_try_to_load_compiled_form::" + pair);

			InputStream is = loader.loadBinaryResource(fileName);
			if (is == null) {
				return null;
			}
			try {
				entry = (TplEntry) IoUtils.deserialize(is);
			} finally {
				IoUtils.safeClose(is);
			}
		}

		if (part != null) {
			return entry.resolve(part);
		} else {
			return entry.getAction();
		}
	}

	TplEntry doLoad(TplKey pair, odb1776 loader) {
		odb1821 fileLoader = null;
		String oldPath = null;

		if (loader instanceof odb1821) {
			fileLoader = (odb1821) loader;

			// The previous current path is restored in finally, so a failed compile does not leave
			// the loader set to this template's path.
			oldPath = fileLoader.changeCurrentPath(pair.getTpl());
		}
		try {
			odb1819 source = new odb1819(pair.getTpl());
			odb1819 xsltSource = (pair.getXslt() == null) ? null
					: new odb1819(pair.getXslt());

			return cp.compileWithParts(source, xsltSource, loader);
		} finally {
			if (fileLoader != null) {
				fileLoader.changeCurrentPath(oldPath);
			}
		}
	}
}
