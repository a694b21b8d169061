package edu.valtarix.set.iterator;

import edu.valtarix.set.odb153.odb3541;

import java.util.Enumeration;

/**
 * Iterator over the elements of an Enumeration; the same as odb3541.
 */
public class EnumerationIterator extends odb3541 {

    public EnumerationIterator(Enumeration enumeration) {
        super(enumeration);
    }
}
