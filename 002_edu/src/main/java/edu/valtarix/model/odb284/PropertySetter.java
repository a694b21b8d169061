/*
 * End rule that sets one fixed property, name and value given at construction, on the object
 * obtained from the stack through odb1104, by way of odb1149.setProperty.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb1149;

/**
 * set property at end.
 */

public class PropertySetter extends odb7573
{
	String propertyName;
	Object propertyValue;
	
	public PropertySetter(String propertyName, Object propertyValue)
	{
		// Only the name is checked; the value may be anything, null included.
		Debug.check(propertyName);
		
		this.propertyName = propertyName;
		this.propertyValue = propertyValue;
	}
	
	public void end(odb7568 context)
	{
		if (isDebugEnabled())
			Debug.trace(this + ": end match=" + context.odb7569());
		
		Object top = context.odb7570().odb1104();
		odb1149.setProperty(top, propertyName, propertyValue);
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer(50);
		buf.append(getClass().getName()).append("odb2233=").append(propertyName);
		buf.append(",odb6889=").append(propertyValue);
		buf.append("]");
		return buf.toString();
	}
}
