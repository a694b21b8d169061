package edu.valtarix.model.stg;

import java.io.Reader;

/**
 * Loads text resources by location.
 */
public interface TextResourceLoader {
	public Reader loadTextResource(String location);
}
