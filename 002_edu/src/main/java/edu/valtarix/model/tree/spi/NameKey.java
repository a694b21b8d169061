package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.odb764;

/**
 * a name key wraps a node name; two name keys are equal when their values
 * are equal.
 * 
 */
public class NameKey implements odb764 {
	String value;

	/**
	 * construct an name key with aName.
	 * 
	 * @param aName
	 */
	public NameKey(String aName) {
		Debug.check(aName);
		value = aName;
	}

	/**
	 * test whether a name key is the same as this name key.
	 */
	public boolean equals(Object aObject) {
		// Only another NameKey can be equal; a plain String with the same text is not.
		if (aObject instanceof NameKey)
			return value.equals(((NameKey) aObject).getValue());
		else
			return false;
	}

	/**
	 * get hash code of this name key.
	 */
	public int hashCode() {
		// The hash comes from the same value as equals, so equal keys hash alike and work as map
		// keys.
		return value.hashCode();
	}

	/**
	 * get value of this name key.
	 */
	public String getValue() {
		return value;
	}
}
