/*
 * Presents the part of a parent set whose names lie under a fixed LayerCode prefix, and holds no
 * variables itself. Each name coming in is joined to the prefix with prefix.getSubCodeString
 * before the call is forwarded to the parent, and returned name lists have the prefix stripped by
 * removeAsPrefixFrom. Values read back pass through odb9783.odb5910 with the prefix, and values
 * written pass through odb9783.odb9784 first. Nested views stay one level deep, because getSubSet
 * extends the prefix and keeps the same parent.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;

import java.util.List;

/**
 * PrefixVarValueSet.
 * 
 * 
 */
public class PrefixVarValueSet implements IVarValueSet {
	/**
	 * prefix.
	 */
	LayerCode prefix;
	
	/**
	 * parent.
	 */
	IVarValueSet parent;

	/**
	 * constructor.
	 * 
	 * @param prefix prefix
	 * @param parent parent
	 */
	public PrefixVarValueSet(LayerCode prefix, IVarValueSet parent) {
		Debug.check(prefix);
		// The separator must be '/', the same character MapVarValueSet appends when it matches
		// prefixes.
		Debug.check(prefix.getSeparator() == '/');
		this.prefix = prefix;
		this.parent = parent;
	}

	public IVarValueSet getParent() {
		return parent;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#existsVar(java.lang.String)
	 */
	public boolean existsVar(String name) {
		return parent.existsVar(prefix.getSubCodeString(name));
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getSubSet(java.lang.String)
	 */
	public IVarValueSet getSubSet(String subPrefix) {
		if (subPrefix == null || subPrefix.length() <= 0) {
			return this;
		}
		// The prefix is extended and this.parent is reused rather than this, so a view of a view
		// still forwards straight to the parent.
		return new PrefixVarValueSet(prefix.getSubCode(subPrefix), this.parent);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVar(java.lang.String)
	 */
	public IVarValue getVar(String name) {
		Debug.check(name);
		IVarValue var = parent.getVar(prefix.getSubCodeString(name));
		// The VAR_NULL sentinel is returned unchanged so callers can still compare it by identity.
		if (var == VarValue.VAR_NULL) {
			return var;
		}
		return odb9783.odb5910(prefix, var);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNames()
	 */
	public List getVarNames() {
		// The parent matches names below the prefix, and removeAsPrefixFrom then strips the prefix
		// from each entry of that same list.
		List names = parent.getVarNamesWithPrefix(prefix.toString());
		prefix.removeAsPrefixFrom(names);
		return names;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNamesWithPrefix(java.lang.String)
	 */
	public List getVarNamesWithPrefix(String subPrefix) {
		List names = parent.getVarNamesWithPrefix(prefix.getSubCodeString(subPrefix)); 
		prefix.removeAsPrefixFrom(names);
		return names;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarsWithPrefix(java.lang.String)
	 */
	public List getVarsWithPrefix(String subPrefix) {
		// The entries of the parent's list are replaced in place with the odb9783.odb5910 results,
		// and a null or empty list is returned as it came.
		List vars = parent.getVarsWithPrefix(prefix.getSubCodeString(subPrefix));
		if (vars == null || vars.size() <= 0) {
			return vars;
		}
		for (int i = 0, n = vars.size(); i < n; i++) {
			IVarValue var = (IVarValue) vars.get(i);
			var = odb9783.odb5910(prefix, var);
			vars.set(i, var);
		}
		return vars;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVar(java.lang.String, java.lang.Object)
	 */
	public void removeVar(String name, Object updater) {
		parent.removeVar(prefix.getSubCodeString(name), updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVarsWithPrefix(java.lang.String,
	 *      java.lang.Object) {
	 */
	public void removeVarsWithPrefix(String subPrefix, Object updater) {
		parent.removeVarsWithPrefix(prefix.getSubCodeString(subPrefix), updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(edu.valtarix.java.var.IVarValue,
	 *      java.lang.Object) {
	 */
	public void setVar(IVarValue var, Object updater) {
		parent.setVar(odb9783.odb9784(prefix, var), updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(java.lang.String,
	 *      java.lang.Object, java.lang.Object) {
	 */
	public void setVar(String name, Object value, Object updater) {
		// The VarValue carries the name as the view sees it; setVar(IVarValue) attaches the prefix
		// before the parent stores it.
		setVar(new VarValue(name, value), updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#clear(java.lang.Object)
	 */
	public void clear(Object updater) {
		// Clearing the view removes only the parent's variables under this prefix, not the whole
		// parent.
		parent.removeVarsWithPrefix(prefix.toString(), updater);
	}

}
