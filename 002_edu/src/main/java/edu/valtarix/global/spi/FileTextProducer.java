/*
 * Loads text files named relative to a fixed base path and returns their contents as the produced
 * object; args are ignored.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.UrlUtils;

import java.io.File;

public class FileTextProducer implements IProducer {
	String basePath;

	public FileTextProducer(String basePath) {
		Debug.check(basePath);
		this.basePath = basePath;
	}

	public Object getInstance(String name, Object args) {
		// The normalized name is appended to basePath with no separator added, so basePath must
		// end with one or the name must start with one.
		String file = basePath + UrlUtils.normalize(name);
		Debug.trace("global.CAN_load_text_file::" + file);
		try {
			return FileUtils.loadText(new File(file));
		} catch (Exception e) {
			Debug.trace(e);
			return null;
		}
	}

}
