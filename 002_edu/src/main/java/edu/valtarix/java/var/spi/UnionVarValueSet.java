/*
 * Joins two sets so that reads try the first set and fall back to the second, while every write,
 * removal and clear goes to the first set only. Name and value lists are merged by adding the
 * second set's entries whose names the first list lacks, so on a shared name the first set's entry
 * wins, and the merge adds to the list the first set returned. When either side gives a null list,
 * the other side's list is returned as is. getSubSet builds a union of both sets' sub sets under
 * the same prefix.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;

import java.util.List;

/**
 * union of two variable value set. 
 * 
 * 
 */
public class UnionVarValueSet implements IVarValueSet{
	/**
	 * first set.
	 */
	IVarValueSet firstSet;
	
	/**
	 * second set.
	 */
	IVarValueSet secondSet;

	/**
	 * constructor.
	 * @param firstSet first set
	 * @param secondSet second set
	 */
	public UnionVarValueSet(IVarValueSet firstSet, IVarValueSet secondSet) {
		// Both sets must be non-null, since every method calls into them without checking.
		Debug.check(firstSet);
		Debug.check(secondSet);
		this.firstSet = firstSet;
		this.secondSet = secondSet;
	}

	public IVarValueSet getFirstSet() {
		return firstSet;
	}

	public IVarValueSet getSecondSet() {
		return secondSet;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#existsVar(java.lang.String)
	 */
	public boolean existsVar(String name) {
		// The second set is asked only when the first does not have the name.
		if (firstSet.existsVar(name)) {
			return true;
		}
		return secondSet.existsVar(name);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getSubSet(java.lang.String)
	 */
	public IVarValueSet getSubSet(String prefix) {
		IVarValueSet subSet = firstSet.getSubSet(prefix);
		// Both sub sets use the same prefix, so the union keeps its first-then-second order inside
		// the sub set.
		IVarValueSet otherSubSet = secondSet.getSubSet(prefix);
		return new UnionVarValueSet(subSet, otherSubSet);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVar(java.lang.String)
	 */
	public IVarValue getVar(String name) {
		IVarValue var = firstSet.getVar(name);
		// Both null and the VAR_NULL sentinel count as missing, and then the second set's answer,
		// whatever it is, is returned.
		if (var == null || var == VarValue.VAR_NULL) {
			return secondSet.getVar(name);
		}
		else {
			return var;
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNames()
	 */
	public List getVarNames() {
		List names = firstSet.getVarNames();
		List otherNames = secondSet.getVarNames();
		if (names == null) {
			return otherNames;
		}
		if (otherNames == null) {
			return names;
		}
		// The second list's names are appended only when absent: first [a, b] and second [b, c]
		// give [a, b, c], with a linear contains check per name.
		for (int i = 0, n = otherNames.size(); i < n; i++) {
			String name = (String) otherNames.get(i);
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNamesWithPrefix(java.lang.String)
	 */
	public List getVarNamesWithPrefix(String prefix) {
		List names = firstSet.getVarNamesWithPrefix(prefix);
		List otherNames = secondSet.getVarNamesWithPrefix(prefix);
		if (names == null) {
			return otherNames;
		}
		if (otherNames == null) {
			return names;
		}
		// The same merge as getVarNames, applied to the prefix-filtered lists of both sets.
		for (int i = 0, n = otherNames.size(); i < n; i++) {
			String name = (String) otherNames.get(i);
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		return names;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarsWithPrefix(java.lang.String)
	 */
	public List getVarsWithPrefix(String prefix) {
		List vars = firstSet.getVarsWithPrefix(prefix);
		List otherVars = secondSet.getVarsWithPrefix(prefix);
		if (vars == null) {
			return otherVars;
		}
		if (otherVars == null) {
			return vars;
		}
		// Variables are matched by getName with equals, so a second-set variable named like one in
		// the first list is skipped.
		for (int i = 0, n = otherVars.size(); i < n; i++) {
			IVarValue otherVar = (IVarValue) otherVars.get(i);
			String otherName = otherVar.getName();
			int m = vars.size();
			int j;
			for (j = 0; j < m; j++) {
				IVarValue var = (IVarValue) vars.get(j);
				if (var.getName().equals(otherName)) {
					break;
				}
			}
			// only add variables not already present in the first set
			if (j == m) {
				vars.add(otherVar);
			}
		}
		return vars;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVar(java.lang.String, java.lang.Object)
	 */
	public void removeVar(String name, Object updater) {
		// Only the first set loses the variable, so a variable of the same name in the second set
		// then becomes what getVar returns.
		firstSet.removeVar(name, updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVarsWithPrefix(java.lang.String,
	 *      java.lang.Object) {
	 */
	public void removeVarsWithPrefix(String prefix, Object updater) {
		firstSet.removeVarsWithPrefix(prefix, updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(edu.valtarix.java.var.IVarValue,
	 *      java.lang.Object) {
	 */
	public void setVar(IVarValue var, Object updater) {
		// A write goes to the first set, so it hides any variable of that name in the second set
		// from getVar.
		firstSet.setVar(var, updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(java.lang.String,
	 *      java.lang.Object, java.lang.Object) {
	 */
	public void setVar(String name, Object value, Object updater) {
		// The VarValue built here has no type and is stored in the first set by setVar.
		setVar(new VarValue(name, value), updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#clear(java.lang.Object)
	 */
	public void clear(Object updater) {
		// Only the first set is cleared, so afterwards every read falls through to the second set.
		firstSet.clear(updater);
	}

}
