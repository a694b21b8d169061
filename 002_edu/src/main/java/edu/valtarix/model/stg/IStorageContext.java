package edu.valtarix.model.stg;

/**
 * Marks a context through which the storage of the running application is reached.
 */
public interface IStorageContext {
}
