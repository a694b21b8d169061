package edu.valtarix.model.stg.spi;

/**
 * Creates, loads and removes stored blobs by their reference name, as BlobMonikerSupport.
 */
public abstract class BlobStore extends BlobMonikerSupport {
}
