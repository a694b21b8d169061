package edu.valtarix.model.stg;

/**
 * The storage context through which included resources are resolved.
 */
public interface StgContext extends ResourceLoader {
}
