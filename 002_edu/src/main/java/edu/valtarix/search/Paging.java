/*
 * Exposes paging as an integer offset and an integer limit.
 */
package edu.valtarix.search;

public interface Paging
{
	public int       getOffset();
    public int       getLimit();
}
