package edu.valtarix.model.stg.util;

import java.io.InputStream;

/**
 * Loads the resources named "classpath:..." from the class path, as ResourceUtils.
 */
public class odb1822 extends ResourceUtils {
	/**
	 * Opens the class path resource name; null when there is no such resource.
	 */
	public static InputStream odb6320(String name) {
		return openStream(name);
	}
}
