/*
 * Shared attribute name that config loaders read to find a class name.
 */
package edu.valtarix.config.loader;

public interface ConfigLoaderConstants {
	
	String CLASS_ATTRIBUTE = "class";
	
}
