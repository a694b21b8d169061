package edu.valtarix.global;

/**
 * Matches the expected arguments of a call against the actual ones.
 */
public interface odb11{
	public boolean match(Object[] expected,Object[] actual);
}
