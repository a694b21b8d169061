/*
 * Declares operations on one var info table: list it, add or remove by name, remove by category,
 * or clear it.
 */
package edu.valtarix.config;

import java.util.Collection;
import java.util.Map;

/**
 * A table of var info.
 */
public interface odb11926 {

	public Collection getVarsInfo();

	public void addVarInfo(String name, Map data);

	public void removeVarInfo(String name);

	public void removeVarInfosByCategory(String category);

	public void clearVarInfos();
}
