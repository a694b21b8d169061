/*
 * Shared property name constants for length, size, key and value lookups.
 */
package edu.valtarix.model.data;

public interface PropertyNames
{
	String LENGTH_NAME = "length";
	String SIZE_NAME = "size";
	String KEY_NAME = "key";
	String VALUE_NAME = "value";

}
