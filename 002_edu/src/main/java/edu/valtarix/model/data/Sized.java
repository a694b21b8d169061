package edu.valtarix.model.data;

/**
 * Something that can tell how many items it holds; the member is that of ISized.
 */
public interface Sized extends ISized
{
}
