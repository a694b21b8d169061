package edu.valtarix.model.data;

/**
 * A pair of a first and a second part; the members are those of IPair.
 */
public interface odb7768 extends IPair
{
}
