package edu.valtarix.global;

/**
 * Object that can check whether it is closed; the members are those of IClosedChecker.
 */
public interface CloseCheckable extends odb10817{
}
