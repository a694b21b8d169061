package edu.valtarix.global.spi;

import edu.valtarix.global.IUniqueId;

/**
 * A unique id held as a string; equality and the database value are those of StringKey.
 */
public class StringId extends StringKey implements IUniqueId {
    public StringId(String id) {
        super(id);
    }
}
