/*
 * Declares a countable source whose items are read as lists by offset and count.
 */
package edu.valtarix.model.odb7697;

import java.util.List;

public interface IRangeSource {
	public Object getSource();
	public int getCount();
	public List getRange(int offset,int count);
}
