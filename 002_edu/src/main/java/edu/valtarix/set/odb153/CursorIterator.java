package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * This interface defines an cursor iterator, which 
 * provides a set of interators to operate the records iterated
 * back and forth like a serial iterator.
 */
public interface CursorIterator extends Iterator
{

	/**
	 * Method names mirror the cursor moves of java.sql.ResultSet. Row numbering is left to
	 * implementations.
	 */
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
