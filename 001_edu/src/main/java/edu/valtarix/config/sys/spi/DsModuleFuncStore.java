/*
 * Serves module function records through the shared data-store behaviour of its base class, adding
 * no logic of its own.
 */
package edu.valtarix.config.sys.spi;

import edu.valtarix.config.sys.IModuleFuncStore;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;

public class DsModuleFuncStore extends DsDataStoreImpl implements IModuleFuncStore {
	
	public DsModuleFuncStore(IDataSource ds) {
		super(ds);
	}
}
