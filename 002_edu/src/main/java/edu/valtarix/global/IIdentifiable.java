package edu.valtarix.global;

/**
 * Identifilable business entity.
 */
public interface IIdentifiable{
    /**
     * The identifier is returned as a plain String.
     */
    public String getId();
}
