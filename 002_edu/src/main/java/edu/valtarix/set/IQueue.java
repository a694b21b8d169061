/*
 * Queue with a settable maximum size; push declares OverflowException and pop declares
 * UnderflowException.
 */
package edu.valtarix.set;

/**
 * IQueue
 * 普通的队列
 *
 */
public interface IQueue extends IPushable {

	int getMaxSize();

	void setMaxSize(int maxSize);

	int size();

	void push(Object item)
		throws OverflowException;

	Object pop()
		throws UnderflowException;
	
	void clear();

}
