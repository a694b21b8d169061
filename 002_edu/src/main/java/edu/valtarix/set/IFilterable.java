/*
 * Something that accepts an IFilter to be applied to it.
 */
package edu.valtarix.set;

/**
 * IFilterable
 * 可过滤的
 *
 */
public interface IFilterable {

	void accept(IFilter filter);
	
}
