package edu.valtarix.java.var.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.IReference;
import edu.valtarix.java.Variant;
import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

/**
 * variable value stored in memory.
 * 
 * 
 */
public class VarValue extends Variant implements IVarValue {
	/**
	 * static variable value.
	 */
	public static final VarValue VAR_NULL = new VarValue(null, null);

	/**
	 * name.
	 */
	String name;
	
	/**
	 * value.
	 */
	Object value;
	
	/**
	 * type.
	 */
	IVarType type;

	/**
	 * constructor with no parameter.
	 */
	protected VarValue() {
	}

	/**
	 * constructor.
	 * @param name name of variable
	 * @param value value of variable
	 */
	public VarValue(String name, Object value) {
		// No type is set yet here, so setValue stores value without any check.
		this.name = name;
		setValue(value);
	}

	/**
	 * build a variable set with default variable set.
	 * Variables not found in $set are looked up in $defaultSet.
	 * @param set set
	 * @param defaultSet default set
	 * @return variable set
	 */
	public static IVarValueSet buildVarWithDefaultSet(IVarValueSet set, IVarValueSet defaultSet) {
		// set takes precedence, and defaultSet is consulted only for names set lacks. Writes and
		// removals go to set only.
		return new UnionVarValueSet(set, defaultSet);
	}

	/**
	 * @see edu.valtarix.java.var.IVarName#getName()
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @see edu.valtarix.java.var.IVarName#setName(java.lang.String)
	 */
	public void setName(String name) {
		Debug.check(name);
		this.name = name;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValue#getType()
	 */
	public IVarType getType() {
		return this.type;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValue#setType(edu.valtarix.java.var.IVarType)
	 */
	public void setType(IVarType type) {
		this.type = type;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValue#objectValue()
	 */
	public Object objectValue() {
		// References are resolved on every read; the stored value stays the reference itself.
		if (value instanceof IReference) {
			return ((IReference)value).getValue();
		}
		else {
			return value;
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValue#setValue(java.lang.Object)
	 */
	public void setValue(Object value) {
		if (type != null) {
			// The result of checkValid replaces the value, so a type may convert what is stored.
			value = type.checkValid(value);
		}
		this.value = value;
	}

	/**
	 * validate.
	 */
	public void validate() {
		if (type != null) {
			// setType does not re-check the current value, so call validate after changing the
			// type.
			value = type.checkValid(value);
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValue#nodeValue()
	 * return node representing value of this variable.
	 * @return node value
	 */
	public TreeNode nodeValue() {
		Object o = objectValue();
		if (o == null) {
			return null;
		}
		else if (o instanceof IXObject) {
			return ((IXObject)o).toNode();
		}
		else {
			// Values that are not IXObject are parsed from their toString text. The node then
			// replaces the stored value without a type check, so later objectValue calls return
			// the TreeNode.
			TreeNode node = DomToTree.getInstance().allowText(true).transform(o.toString());
			this.value = node;
			return node;
		}
	}
}
