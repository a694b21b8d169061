package edu.valtarix.global;

/**
 * Unique key of a business entity.
 */
public interface IUniqueKey extends IUnique{
}
