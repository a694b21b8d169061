/*
 * Extends Iterator with cursor moves in both directions and absolute positioning, using the same
 * methods as CursorIterator.
 */
package edu.valtarix.set.odb153;

import java.util.Iterator;

public interface RowCursor extends Iterator
{

	public boolean first();
	
	public boolean last();
	
	public boolean hasPrevious();

	public Object previous();
	
	public boolean isAfterLast();
	
	public boolean isBeforeFirst();
	
	public void beforeFirst();
	
	public void afterLast();
	
	public boolean absolute(int row);

	public int getRow();
}
