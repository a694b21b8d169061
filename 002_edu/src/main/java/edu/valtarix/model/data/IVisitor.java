package edu.valtarix.model.data;

/**
 * Callback for walking items; subinterfaces mark whether items, keys, values or entries are
 * visited.
 */
public interface IVisitor
{
	/**
	 * Invoked when each item in a collection is visited.
	 */
	public void visit(Object value);
}
