/*
 * Accepts items through push, which declares OverflowException.
 */
package edu.valtarix.set;

/**
 * IPushable
 * 可放入元素的对象
 *
 */
public interface IPushable {
	
	void push(Object item)
		throws OverflowException;

}
