package edu.valtarix.set.odb4529;

/**
 * Bulk operations done element by element; the same as CollectionUtils.
 */
public class odb5655 extends CollectionUtils {
}
