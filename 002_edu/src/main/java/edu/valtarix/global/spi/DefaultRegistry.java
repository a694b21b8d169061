package edu.valtarix.global.spi;

import edu.valtarix.global.IRegistry;

import java.util.Collection;

/**
 * The registry that Registry uses by default: an ObjectRegistry seen as an IRegistry.
 */
public class DefaultRegistry extends ObjectRegistry implements IRegistry {
    public Collection getAll() {
        return objects();
    }
}
