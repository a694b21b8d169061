package edu.valtarix.java.var;

import java.util.List;

/**
 * A set of variable types kept under layered names, as a table of types is.
 */
public interface odb1116 {
	public odb1116 getSubSet(String prefix);

	/** does a type of the name exist */
	public boolean odb1121(String name);

	/** the type of the name, or null */
	public IVarType odb1124(String name);

	/** the names of all types */
	public List odb1126();

	/** the types under the prefix */
	public List odb1127(String prefix);

	/** remove the type of the name */
	public void odb1130(String name, Object updater);

	/** remove the types under the prefix */
	public void odb1120(String prefix, Object updater);

	/** create or change a type */
	public void odb1123(IVarType type, Object updater);

	public void clear(Object updater);
}
