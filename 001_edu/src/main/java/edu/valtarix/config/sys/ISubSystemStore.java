/*
 * Data store for a subsystem; it looks up module stores by module id.
 */
package edu.valtarix.config.sys;

import edu.valtarix.model.stg.ds.IDataStore;

public interface ISubSystemStore extends IDataStore{
	public IModuleStore getModuleStore(String moduleId);
	
	
}
