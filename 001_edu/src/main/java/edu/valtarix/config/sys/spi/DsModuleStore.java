/*
 * Exposes the modules of one subsystem through the shared data-store base and hands out, per
 * module, a store of that module's functions. Each call to getModuleFuncStore builds a new
 * filtered view and a new store. It does not cache them.
 */
package edu.valtarix.config.sys.spi;

import edu.valtarix.config.sys.IModuleFuncStore;
import edu.valtarix.config.sys.IModuleStore;
import edu.valtarix.config.sys.SysModuleConstants;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.filter.FixedValueDsFilter;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.model.stg.ds.spi.FilterDataSource;
import edu.valtarix.service.SystemServiceContext;

public class DsModuleStore extends DsDataStoreImpl implements IModuleStore, SysModuleConstants {
	
	/**
	 * Kept only so getSubSystemId can report it; the rows themselves are narrowed by whoever built
	 * the given data source.
	 */
	String sysId;
	
	public DsModuleStore(IDataSource ds, String sysId) {
		super(ds);
		this.sysId = sysId;
	}

	public String getSubSystemId() {
		return sysId;
	}

	public IModuleFuncStore getModuleFuncStore(String moduleId) {
		IDataSource dsFunc = ds.getDataSource("moduleFunc", SystemServiceContext.getInstance());
		// Only rows whose moduleId equals the argument pass. The returned store therefore sees a
		// single module's functions.
		dsFunc = new FilterDataSource(dsFunc, new FixedValueDsFilter("moduleId", moduleId), 0, ds.getContext());
		return new DsModuleFuncStore(dsFunc);
	}
}
