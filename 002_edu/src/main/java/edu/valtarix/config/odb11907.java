package edu.valtarix.config;

import java.util.Collection;
import java.util.Map;

/**
 * The tables of var info, global and per object within a scope.
 */
public interface odb11907 {

	public Collection getGlobalVarsInfo();

	public Collection getObjectVarsInfo();

	public void addGlobalVarInfo(String name, Map data);

	public void addObjectVarInfo(String name, Map data);

	public void removeGlobalVarInfo(String name);

	public void removeObjectVarInfo(String name);

	public void removeAllObjectVarInfos();

	public void removeGlobalVarInfosByCategory(String category);

	public void removeObjectVarInfosByCategory(String category);
}
