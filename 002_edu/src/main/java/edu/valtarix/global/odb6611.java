package edu.valtarix.global;

/**
 * Object identified by a string id; the members are those of IIdentifiable.
 */
public interface odb6611 extends IIdentifiable{
}
