package edu.valtarix.model.data;

/**
 * Looks a value up by name; the member is that of IValueLookup.
 */
public interface odb6609 extends IValueLookup
{
}
