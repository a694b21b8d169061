/*
 * Declares a reference's name together with the name and mode of the data source it refers to.
 */
package edu.valtarix.model.stg.ds;

public interface IDataSourceRefSpec {

	public String getReferenceName();
	public String getRefDataSourceName();
	public String getRefDataSourceMode();

}
