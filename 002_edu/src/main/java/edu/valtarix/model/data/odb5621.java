package edu.valtarix.model.data;

/**
 * Writing a value under a key; the member is that of ISettable.
 */
public interface odb5621 extends ISettable
{
}
