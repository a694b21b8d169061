package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.ActionArgs;

import java.util.Collection;
import java.util.Map;

/**
 * Base of the ActionArgs: the odb865 arguments of odb8212 (result, attributes, break state of
 * loops) that keep a type and a name as well; subclasses give the variables. A pending break stops
 * the run of an action list. As odb865 arguments, odb880 actions run on them too.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AbstractActionArgs extends odb8212 implements ActionArgs {
	String type;

	String name;

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object setAttribute(Object key, Object value) {
		return attributes.put(key, value);
	}

	public Object removeAttribute(Object key) {
		return attributes.remove(key);
	}

	public void odb8152(Object key, Object value) {
		setAttribute(key, value);
	}

	public boolean odb8135() {
		return isBreaking();
	}

	public String odb8156() {
		return getBreakLabel();
	}

	public void odb8157(String label) {
		startBreak(label);
	}

	public void odb8158() {
		clearBreak();
	}

	public boolean isBreaking() {
		return breaking;
	}

	public String getBreakLabel() {
		return breakLabel;
	}

	/**
	 * A null label is an unlabelled break, which any loop accepts.
	 */
	public void startBreak(String label) {
		this.breaking = true;
		this.breakLabel = label;
	}

	public void clearBreak() {
		this.breaking = false;
		this.breakLabel = null;
	}

	/**
	 * The run of an action list stops while a break is pending.
	 */
	public boolean isStopped() {
		return breaking;
	}

	/**
	 * The given variables are stored in the current ones, when these args have variables; the type
	 * is one of TYPE_1, TYPE_2 or TYPE_3 and is kept as the type of these args.
	 */
	public void populate(Map vars, Collection args, int type) {
		this.type = String.valueOf(type);
		Map current = getVars();
		if (vars != null && current != null)
			current.putAll(vars);
	}

	/**
	 * Forgets the result, the pending break and the attributes.
	 */
	public void reset() {
		setResult(null);
		clearBreak();
		attributes.clear();
	}

	/**
	 * As reset, and the current variables are emptied as well.
	 */
	public void clear() {
		reset();
		Map vars = getVars();
		if (vars != null)
			vars.clear();
	}
}
