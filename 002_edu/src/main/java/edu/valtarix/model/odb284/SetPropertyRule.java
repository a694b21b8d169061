package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb1149;
import edu.valtarix.set.odb2087.odb2131;

/**
 * This rule will convert the content body value to a key value pair and call
 * setProperty on the object at the top of the stack with key=node.name and
 * value=node.content. Ex:
 * <p>
 * <blockquote>
 * 
 * <pre>
 * &lt;g&gt; sample &lt;/g&gt;
 * </pre>
 * 
 * </blockquote>
 * </p>
 * resolves to (key=g, value=sample). If a list of names is given, only those
 * nodes are handled, and a matching entry in the property names replaces the
 * node name as key.
 */

@SuppressWarnings("unchecked")
public class SetPropertyRule extends odb7626 {
	String[] names;
	String[] propertyNames;
	
	
	public SetPropertyRule(String[] names, String[] propertyNames) {
		this.names = names;
		this.propertyNames = propertyNames;
	}
	
	public SetPropertyRule() {
		this.names = null;
		this.propertyNames = null;
	}

	public SetPropertyRule(SetPropertyRule source) {
		super(source);
		this.names = source.names;
		this.propertyNames = source.propertyNames;
	}

	public void begin(RuleContext context) {
		// do nothing
	}
	public void end(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": end match=" + context.getMatch());
		}
		String key = getPropertyName(context.getName());
		if (key != null) {
			odb2131 s = context.getStack();
			Object top = s.odb1104();
			odb1149.setProperty(top, key, context.getContent());
		}
	}
	public odb7588 odb7589() {
		return new odb7627(new SetPropertyRule(this));
	}

	String getPropertyName(String name) {
		String r = null;
		if (names != null) {
			int c = names.length;
			for (int index = 0; index < c; index++) {
				if (name.equals(names[index])) {
					r = name;
					if (propertyNames != null && propertyNames.length > index) {
						r = propertyNames[index];
					}
				}
			}
		}
		else {
			r = name;
		}
		return r;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(30);
		sb.append(this.getClass().getName()).append("[]");

		return sb.toString();
	}
}
