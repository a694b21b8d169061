package edu.valtarix.model.stg;

/**
 * Binary content stored in a table field, written and read as a stream.
 */
public interface StoredBlob extends IWritableMoniker {
}
