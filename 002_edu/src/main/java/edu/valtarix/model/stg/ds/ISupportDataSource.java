/*
 * Declares an object that exposes its IDataSource.
 */
package edu.valtarix.model.stg.ds;

public interface ISupportDataSource {

	public IDataSource getDataSource();
}
