package edu.valtarix.global;

/** Opaque marker interface. */
public interface IOpaque{
}
