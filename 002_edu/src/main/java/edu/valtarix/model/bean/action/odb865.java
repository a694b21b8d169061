package edu.valtarix.model.bean.action;

import java.util.Map;

/**
 * Arguments that an odb880 action runs against: variables, named args, a result, attributes and
 * the break state of loops.
 */
public interface odb865 {
	/** Dynamic variables. */
	public Map getVars();

	/** The value of the named input argument. */
	public Object getArg(String name);

	/** Stores the value of the named input argument. */
	public void setArg(String name, Object value);

	public Object getResult();

	public void setResult(Object result);

	public Object getAttribute(Object key);

	/** Stores an attribute; keys may be any object compared by equals. */
	public void odb8152(Object key, Object value);

	/** True while a break is pending. */
	public boolean odb8135();

	/** Label of the pending break, null for an unlabelled one. */
	public String odb8156();

	/** Starts a break to the label; a null label is an unlabelled break. */
	public void odb8157(String label);

	/** Clears the pending break. */
	public void odb8158();
}
