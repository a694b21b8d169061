/*
 * Declares an ordered set of filters for actions to run through, where a filter is added under a
 * position string such as FIRST or LAST, then removed or iterated.
 */
package edu.valtarix.model.bean.action;

import edu.valtarix.global.ICloneable;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.odb7775;

import java.util.Iterator;

/** 执行动作前，形成动作链，即过滤器的集合。 */
public interface ActionChain extends IThreadSafe, ICloneable, odb7775 {
	public static final String FIRST = "first";
	public static final String LAST = "last";

	public Iterator iterator();
	
	public void addFilter(String position, ActionFilter filter);
	public void removeFilter(ActionFilter filter); 
}
