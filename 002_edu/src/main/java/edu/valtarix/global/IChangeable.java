/*
 * Contract for objects that report, through hasChanged, whether they were modified.
 */
package edu.valtarix.global;

/**
 * Changeable object.
 */
public interface IChangeable{
    public boolean hasChanged();
}
