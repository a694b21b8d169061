/*
 * Joins the addable and updatable store contracts into one type, adding nothing.
 */
package edu.valtarix.model.stg.ds;

public interface IDataStore extends IAddableStore, IUpdatableStore {

}
