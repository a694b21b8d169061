package edu.valtarix.model.data.util;

/**
 * The property access of DataAccessor under the name its callers use.
 */
public class PropertyUtil extends DataAccessor {
}
