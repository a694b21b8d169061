package edu.valtarix.model.data;

/**
 * Data that iterates over itself, given the caller's arguments and updater; the member is that of
 * IIteratorProvider.
 */
public interface IterableData extends IIteratorProvider
{
}
