package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;

import java.util.Map;

/**
 * Object end:
 *   add object body_content to current top object.
 */

public class ContentToMap extends odb7573
{
	String objName; // key in map.
	
	/**
	 * the value argument is ignored.
	 */
	public ContentToMap(String objName, Object value)
	{
		this.objName = objName;
	}
	
	public void end(odb7568 context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.odb7569());

		String key = objName;
		// A null objName uses the matched element's name as the key.
		if (key == null)
			key = context.getName();
		
		// Whatever odb1104 returns must be a Map, else the cast throws ClassCastException.
		Map map = (Map)(context.odb7570().odb1104());
		map.put(key, context.getContent());
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);
		buf.append("odb7633[objName=").append(objName).append("]");
		return buf.toString();
	}	
}
