/*
 * End rule that takes the stack top and stores it in the map just below it, under objName or the
 * matched name.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb2087.odb2131;

import java.util.Map;

/**
 * put the 0-element into the 1-map.
 * 
 */

public class PeekToMap extends odb7573
{
	String objName;
	
	public PeekToMap(String objName)
	{
		this.objName = objName;
	}
	
	public void end(odb7568 context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.odb7569());

		// A null objName falls back to the element name; for example, with "x" on top above a map
		// and name "title", title=x is put into that map.
		String key = objName;
		if (key == null)
			key = context.getName();
		
		odb2131 stack = context.odb7570();
		Object value = stack.peek(0);
		Map map = (Map)stack.peek(1);
		map.put(key, value);
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);
		buf.append(getClass().getName()).append(  
			"[objName=").append(objName).append("]");
		return buf.toString();
	}
}
