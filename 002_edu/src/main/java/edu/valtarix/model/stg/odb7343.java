package edu.valtarix.model.stg;

/**
 * A moniker of a file-like resource, read as bytes or text.
 */
public interface odb7343 extends IFileMoniker, odb6318 {
}
