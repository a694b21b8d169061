/*
 * Wraps another data source as a proxy that offers no updator, so any request for a writer gets
 * null.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;

public class ReadOnlyDataSource extends ProxyDataSource{
	public ReadOnlyDataSource(IDataSource ds){
		Debug.check(ds);
		this.ds = ds;
	}
	public IDataSourceUpdator getUpdator(Object updater){
		return null;
	}
	/**
	 * A source passed here is wrapped read-only too.
	 */
	protected Object createThis(IDataSource dsArg){
		return new ReadOnlyDataSource(dsArg);
	}
}
