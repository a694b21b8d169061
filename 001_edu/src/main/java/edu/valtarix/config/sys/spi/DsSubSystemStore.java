/*
 * Serves subsystem records and opens a module store for one subsystem. It does this by taking the
 * "module" child source and keeping only rows whose subsystemId matches. Every call builds a fresh
 * filtered source and a fresh DsModuleStore.
 */
package edu.valtarix.config.sys.spi;

import edu.valtarix.config.sys.IModuleStore;
import edu.valtarix.config.sys.ISubSystemStore;
import edu.valtarix.config.sys.SysModuleConstants;
import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.filter.FixedValueDsFilter;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.model.stg.ds.spi.FilterDataSource;

public class DsSubSystemStore extends DsDataStoreImpl implements ISubSystemStore, SysModuleConstants {

	public DsSubSystemStore(IDataSource ds) {
		super(ds);
	}

	public IModuleStore getModuleStore(String sysId) {
		Debug.check(sysId);
		IDataSource dsMod = ds.getDataSource("module", null);
		// The filter shares the parent's context, and the same id is passed on so the module store
		// can report which subsystem it serves.
		dsMod = new FilterDataSource(dsMod, new FixedValueDsFilter("subsystemId", sysId), 0, ds.getContext());
		return new DsModuleStore(dsMod, sysId);
	}
	
}
