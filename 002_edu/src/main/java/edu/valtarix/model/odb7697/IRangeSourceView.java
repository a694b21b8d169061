/*
 * Declares a sized view of items that is read in sub-ranges by offset and count.
 */
package edu.valtarix.model.odb7697;

import java.util.List;

public interface IRangeSourceView {
	public Object getView();
	public int getSize();
	public List subRange(int offset,int count);
}
