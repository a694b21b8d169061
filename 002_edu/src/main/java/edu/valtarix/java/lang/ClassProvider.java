/*
 * Obtains classes by name and lets callers drop any cached copy.
 */
package edu.valtarix.java.lang;

public interface ClassProvider
{
    public Class load(String name) throws ClassNotFoundException;

    public void invalidate(String name);
}
