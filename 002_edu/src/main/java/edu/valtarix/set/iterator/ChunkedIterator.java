package edu.valtarix.set.iterator;

import edu.valtarix.set.odb153.ChunkIterator;

import java.util.Iterator;

/**
 * Groups the elements of an iterator into chunks of a fixed size, optionally padding the last
 * one; the same as ChunkIterator.
 */
public class ChunkedIterator extends ChunkIterator {

    public ChunkedIterator(Iterator iterator, int size, boolean padded, Object padValue) {
        super(iterator, size, padded, padValue);
    }
}
