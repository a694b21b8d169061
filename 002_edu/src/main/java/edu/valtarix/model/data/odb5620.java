package edu.valtarix.model.data;

/**
 * Removal of items by key; the members are those of IRemovable.
 */
public interface odb5620 extends IRemovable
{
}
