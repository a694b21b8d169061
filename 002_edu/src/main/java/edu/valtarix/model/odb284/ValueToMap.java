/*
 * End rule that puts the fixed value into the map obtained from the stack through odb1104, keyed
 * by objName or by the matched name.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * Object end:
 *   add object value to current top map.
 */

public class ValueToMap extends odb7573
{
	String objName; // key in map.
	Object value;
	
	public ValueToMap(String objName, Object value)
	{
		this.objName = objName;
		this.value = value;
	}
	
	public void end(odb7568 context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.odb7569());

		// For example, with objName null, name "id" and value 5, the map gains id=5.
		String key = objName;
		if (key == null)
			key = context.getName();
				
		Map map = (Map)(context.odb7570().odb1104());
		map.put(key, value);
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);
		buf.append("odb7634[objName=").append(objName);
		buf.append(",odb759=").append(value);
		buf.append("]");
		return buf.toString();
	}

}
