package edu.valtarix.global;

/**
 * Resource whose owner closes it and checks whether it is still open.
 */
public interface IManaged extends INeedClose,odb10817{
}
