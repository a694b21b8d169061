package edu.valtarix.global;

/**
 * Error raised by the platform's exceptions; the members are those of IError.
 */
public interface odb10810 extends IError{
}
