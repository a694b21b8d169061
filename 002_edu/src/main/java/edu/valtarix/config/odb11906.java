/*
 * Declares operations on var info kept globally and per user: list either table, add or remove
 * entries by name or by category, or drop every entry of one user.
 */
package edu.valtarix.config;

import java.util.Collection;
import java.util.Map;

/**
 * The tables of var info, global and per user.
 */
public interface odb11906 {

	public Collection getGlobalVarsInfo();

	public Collection getUserVarsInfo();

	public void addGlobalVarInfo(String name, Map data);

	public void addUserVarInfo(Object user, String name, Map data);

	public void removeGlobalVarInfo(String name);

	public void removeUserVarInfo(Object user, String name);

	public void removeUserVarInfos(Object user);

	public void removeGlobalVarInfosByCategory(String category);

	public void removeUserVarInfosByCategory(Object user, String category);
}
