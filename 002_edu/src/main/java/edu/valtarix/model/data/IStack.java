/*
 * Push and pop operations; pop returns nothing, so the removed element isn't handed back.
 */
package edu.valtarix.model.data;

public interface IStack
{
	public void push(Object obj);

	public void pop();
}
