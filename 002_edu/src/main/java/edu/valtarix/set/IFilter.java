/*
 * Predicate that tells whether a single item passes the filter.
 */
package edu.valtarix.set;

/**
 * IFilter
 * 过滤器
 *
 */
public interface IFilter {

	boolean matches(Object item);
	
}
