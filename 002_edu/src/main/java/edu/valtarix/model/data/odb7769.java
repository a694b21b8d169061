package edu.valtarix.model.data;

/**
 * Putting a value under a key and getting the one it replaced; the member is that of IReplacer.
 */
public interface odb7769 extends IReplacer
{
}
