package edu.valtarix.model.data;

/**
 * A function of the data model, invoked on a target (or context) with its arguments.
 */
public interface Function extends odb6850
{
}
