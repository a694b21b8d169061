package edu.valtarix.set.odb4529;

import java.util.Collection;

/**
 * Forwards every Collection method to the collection that odb5659 returns at the time of the
 * call.
 */
public abstract class odb5657 extends DelegatingCollection {

    protected abstract Collection odb5659();

    protected Collection delegate() {
        return odb5659();
    }
}
