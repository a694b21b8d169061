package edu.valtarix.model.tree.spi;

/**
 * Base of the filters that override only some of the checks; every check it does not override
 * accepts; see AcceptAllFilter.
 */
public class odb7201 extends AcceptAllFilter
{
}
