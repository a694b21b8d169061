package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb865;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the odb865 arguments: keeps the result, the attributes and the break state of loops.
 * Subclasses give the variable map; named args are stored in it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class odb8212 implements odb865 {
	Object result;

	boolean breaking;

	String breakLabel;

	/**
	 * Keys may be any object, compared by equals and hashCode.
	 */
	Map attributes = new HashMap();

	public abstract Map getVars();

	public Object getArg(String name) {
		return getVars().get(name);
	}

	public void setArg(String name, Object value) {
		getVars().put(name, value);
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public Object getAttribute(Object key) {
		return attributes.get(key);
	}

	public void odb8152(Object key, Object value) {
		attributes.put(key, value);
	}

	public boolean odb8135() {
		return breaking;
	}

	public String odb8156() {
		return breakLabel;
	}

	public void odb8157(String label) {
		this.breaking = true;
		this.breakLabel = label;
	}

	public void odb8158() {
		this.breaking = false;
		this.breakLabel = null;
	}
}
