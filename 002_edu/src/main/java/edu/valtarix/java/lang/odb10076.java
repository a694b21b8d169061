package edu.valtarix.java.lang;

/**
 * A ClassProvider that the script engines load their compiled classes through.
 */
public interface odb10076 extends ClassProvider
{
    public Class odb10077(String name) throws ClassNotFoundException;
}
