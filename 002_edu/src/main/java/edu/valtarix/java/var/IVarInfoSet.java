/*
 * Declares a named collection of IVarInfo entries with prefix lookup and subsets by name prefix;
 * each change takes a context object.
 */
package edu.valtarix.java.var;

import java.util.List;

public interface IVarInfoSet {
	public List getVarNames();

	public IVarInfo getVarInfo(String name);

	public List getVarInfosWithPrefix(String prefix);

	public void setVar(IVarInfo infoobj, Object context);

	public void setVar(String name, Object context);

	public void removeVar(String name, Object context);

	public void clear(Object context);

	public IVarInfoSet getSubSet(String namePrefix);
}
