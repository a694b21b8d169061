package edu.valtarix.set.map;

/**
 * Base of read-only map views: every operation throws unless a subclass overrides it; the same
 * as NotAllowedMap.
 */
public class odb1858
	extends NotAllowedMap
{
};
