package edu.valtarix.model.data;

/**
 * Data whose properties are written by name; the member is that of ISettable.
 */
public interface PropertySettable extends ISettable
{
}
