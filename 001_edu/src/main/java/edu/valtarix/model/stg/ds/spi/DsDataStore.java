/*
 * Exposes DsDataStoreImpl's data operations through IDataStore, passing the data source straight
 * to the superclass.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataStore;

public class DsDataStore extends DsDataStoreImpl implements IDataStore {

	public DsDataStore(IDataSource ds) {
		super(ds);
	}

}
