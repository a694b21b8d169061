package edu.valtarix.model.stg;

/**
 * A blob moniker: binary content stored in a table field, kept under its reference name.
 */
public interface odb811 extends StoredBlob, odb6318 {
}
