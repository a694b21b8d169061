/*
 * Builds an IteratorBase over the given iterator, giving each instance its own new DefaultHandler.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.spi.DefaultHandler;

import java.util.Iterator;

public class DefaultIterator extends IteratorBase {

    public DefaultIterator(Iterator iterator) {
        super(iterator, new DefaultHandler());
    }
}
