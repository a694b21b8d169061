/*
 * Works with visitors: tests whether one is present, adds one, or finds with one.
 */
package edu.valtarix.model.data;

public interface IVisitable
{
	public boolean contains(IVisitor visitor);

	public void add(IVisitor visitor);

	public Object find(IVisitor visitor);
}
