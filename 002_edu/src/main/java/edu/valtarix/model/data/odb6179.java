package edu.valtarix.model.data;

/**
 * A value that can tell its size, such as a stream or reader of known length; the member is that
 * of ISized.
 */
public interface odb6179 extends ISized
{
}
