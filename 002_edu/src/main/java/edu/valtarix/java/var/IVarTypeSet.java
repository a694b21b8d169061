/*
 * Declares a named collection of IVarType entries with its own type code, an existence check,
 * prefix lookup and subsets by prefix; every change takes a context object.
 */
package edu.valtarix.java.var;

import edu.valtarix.db.tree.LayerCode;

import java.util.List;

public interface IVarTypeSet {
	public List getVarNames();

	public LayerCode getTypeCode();

	public boolean existsVar(String name);

	public IVarType getVarType(String name);

	public List getVarsWithPrefix(String prefix);

	public void setVar(IVarType type, Object context);

	public void setVar(String name, Object context);

	public void removeVar(String name, Object context);

	public void clear(Object context);

	public IVarTypeSet getSubSet(String namePrefix);
}
