package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb1149;
import edu.valtarix.set.odb2087.odb2131;

/**
 * This rule will convert the content body value to a key value pair and call
 * setProperty on the object at the top of the stack. The key
 * value pair is as follows: property name is the name given to the constructor or if not
 * present the node name. property value is the content of the node.
 * Ex:
 * <p>
 * <blockquote>
 * 
 * <pre>
 * 
 *         &lt;name&gt;name&lt;/name&gt;
 *         
 * </pre>
 * 
 * </blockquote>
 * </p>
 * resolves to setProperty("name", "name")
 */

@SuppressWarnings("unchecked")
public class SetContentPropertyRule extends EndRule {
	String propertyName;
	
	
	public SetContentPropertyRule(String propertyName) {
		this.propertyName = propertyName;
	}
	
	public SetContentPropertyRule() {
		this.propertyName = null;
	}

	public void end(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ":end match=" + context.getMatch());
		}
		odb2131 s = context.getStack();
		Object top = s.odb1104();
		String key = propertyName;
		if (key == null) {
			key = context.getName();
		}
		odb1149.setProperty(top, key, context.getContent());
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(30);
		sb.append(this.getClass().getName()).append("[odb2233=").append(propertyName).append("]");

		return sb.toString();
	}
}
