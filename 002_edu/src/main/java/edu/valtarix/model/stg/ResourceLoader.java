package edu.valtarix.model.stg;

import java.io.InputStream;

/**
 * Loads text and binary resources by location.
 */
public interface ResourceLoader extends TextResourceLoader {
	public boolean existsResource(String location);

	public InputStream loadBinaryResource(String location);
}
