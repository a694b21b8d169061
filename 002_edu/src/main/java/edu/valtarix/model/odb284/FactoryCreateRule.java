/*
 * When a matched node begins, resolves an IType factory, asks it for an instance built from the
 * node's attributes, and pushes that instance on the object stack. The factory is the one given or
 * named at construction, unless an attribute name was configured and the node carries it.
 */
package edu.valtarix.model.odb284;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.set.odb2087.odb2131;

import java.util.Map;

@SuppressWarnings("unchecked")
public class FactoryCreateRule extends BeginRule {
	int savedSize = 0;
	IType type;
	String attributeName;

	public FactoryCreateRule(String className, String attributeName) {
		this.type = (IType) ClassUtils.stringToObject(className);
		this.attributeName = attributeName;
	}

	public FactoryCreateRule(IType type, String attributeName) {
		this.type = type;
		this.attributeName = attributeName;
	}

	public FactoryCreateRule(IType type) {
		this(type, null);
	}

	public FactoryCreateRule(String className) {
		this(className, null);
	}

	public void begin(RuleContext context) {
		if (isDebugEnabled()) {
			Debug.trace(this + ": begin match=" + context.getMatch());
		}
		Map attributes = context.getAttributes();
		odb2131 objectStack = context.getStack();
		IType factory = getFactory(attributes);
		// A null factory fails here, before any push, so the stack is left unchanged.
		Debug.assure(factory, "odb284.CAN_err_null_factory");
		// create the object
		Object object = factory.getInstance(attributes);
		// push the new object on the stack
		savedSize = objectStack.size();
		objectStack.push(object);
	}

	/**
	 * Example: with attributeName "class" and a node attribute class="a.B", the factory is
	 * resolved from "a.B"; if the attribute is absent, the construction-time type is used.
	 */
	IType getFactory(Map attributes) {
		IType factory = type;
		if (attributeName != null) {
			String className = (String) attributes.get(attributeName);
			if (className != null) {
				factory = (IType) ClassUtils.stringToObject(className);
			}
		}
		return factory;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(50);
		sb.append(this.getClass().getName()).append("[type=").append(type).append(",odb1755=")
			.append(attributeName).append("]");

		return sb.toString();
	}
}
