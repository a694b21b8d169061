/*
 * Sub-type of IDataStore for a module function's store; it adds no methods.
 */
package edu.valtarix.config.sys;

import edu.valtarix.model.stg.ds.IDataStore;

public interface IModuleFuncStore extends IDataStore{

}
