package edu.valtarix.set.set;

import edu.valtarix.set.odb4529.odb5657;

import java.util.Collection;
import java.util.Set;

public class SetDelegate extends odb5657 implements Set {
    // a set delegate will redirect call to this input set
    protected Set set;

    /**
     * Leaves set null, so a subclass using this constructor must assign it before any delegated
     * call.
     */
    protected SetDelegate() {

    }

    public SetDelegate(Set set) {
        this.set = set;
    }

    protected Set getSet() {
        return set;
    }

    protected Collection odb5659() {
        return getSet();
    }
}
