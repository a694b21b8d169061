package edu.valtarix.model.bean.action;

import edu.valtarix.global.ICloneable;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.odb7775;

import java.util.Iterator;

/**
 * Holds the filters that run around an action, first filter outermost.
 */
public interface FilterContainer extends IThreadSafe, ICloneable, odb7775 {
	/**
	 * Every element is a Filter.
	 */
	public Iterator iterator();

	/**
	 * Adds the filter at the position, ActionChain.FIRST or ActionChain.LAST.
	 */
	public void addFilter(String position, Filter filter);

	public void removeFilter(Filter filter);
}
