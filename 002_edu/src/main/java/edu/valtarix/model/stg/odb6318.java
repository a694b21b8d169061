package edu.valtarix.model.stg;

/**
 * A moniker of a resource that a resource loader hands out.
 */
public interface odb6318 extends IStorageMoniker {
}
