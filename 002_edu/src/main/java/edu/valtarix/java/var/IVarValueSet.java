/*
 * Declares a named collection of IVarValue entries with lookup, existence checks, prefix queries,
 * prefix removal and subsets by prefix; each change takes a context object.
 */
package edu.valtarix.java.var;

import java.util.List;

public interface IVarValueSet {
	/**
	 * Interface constants are implicitly static and final, so every implementer shares this '/'
	 * value.
	 */
	public static final char VAR_SEPARATOR = '/';

	public List getVarNames();

	public List getVarNamesWithPrefix(String prefix);

	public boolean existsVar(String name);

	public IVarValue getVar(String name);

	public List getVarsWithPrefix(String prefix);

	public void setVar(IVarValue value, Object context);

	public void setVar(String name, Object value, Object context);

	public void removeVar(String name, Object context);

	public void removeVarsWithPrefix(String prefix, Object context);

	public void clear(Object context);

	public IVarValueSet getSubSet(String namePrefix);
}
