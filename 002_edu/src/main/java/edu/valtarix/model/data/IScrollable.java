/*
 * Cursor over rows, with the same method names as JDBC's ResultSet cursor: move first, last, next,
 * previous or to an absolute row, and query the position.
 */
package edu.valtarix.model.data;

public interface IScrollable
{
	public boolean isScrollable();

	public boolean first();

	public boolean last();

	public void beforeFirst();

	public void afterLast();

	public boolean isBeforeFirst();

	public boolean isAfterLast();

	public boolean isFirst();

	public boolean isLast();

	public boolean next();

	public boolean previous();

	public boolean absolute(int row);

	public int getRow();
}
