package edu.valtarix.model.stg;

import edu.valtarix.java.IVariant;

/**
 * A variant value that records who created and updated it, and when.
 */
public interface odb7352 extends IVariant, odb7319 {
}
