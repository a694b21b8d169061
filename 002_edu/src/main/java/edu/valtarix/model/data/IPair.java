/*
 * Two mutable slots, first and second, each with a getter and setter.
 */
package edu.valtarix.model.data;

public interface IPair
{
	public Object getFirst();

	public void setFirst(Object first);

	public Object getSecond();

	public void setSecond(Object second);
}
