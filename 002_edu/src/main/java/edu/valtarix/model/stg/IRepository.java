/*
 * Declares no members; IDataSource extends it as a marker type.
 */
package edu.valtarix.model.stg;

public interface IRepository {

}
