package edu.valtarix.model.data;

/**
 * Data that gives an iterator over itself; the member is that of IterableData.
 */
public interface odb7760 extends IterableData
{
}
