package edu.valtarix.global;

/**
 * Unique id of a business entity.
 */
public interface IUniqueId extends IUnique{
}
