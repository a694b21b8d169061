/*
 * Data store for a module; it reports its subsystem id and looks up function stores by name.
 */
package edu.valtarix.config.sys;

import edu.valtarix.model.stg.ds.IDataStore;

public interface IModuleStore extends IDataStore{
	public String getSubSystemId();
	public IModuleFuncStore getModuleFuncStore(String moduleFuncName);
}
