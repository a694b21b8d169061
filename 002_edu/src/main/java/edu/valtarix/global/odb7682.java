package edu.valtarix.global;

/**
 * Holds named values; CacheUtils looks its cache up here by name.
 */
public interface odb7682{
	/**
	 * Returns the value stored under the name, or null.
	 */
	public Object odb7692(String name);

	public void odb7694(String name,Object value);
}
