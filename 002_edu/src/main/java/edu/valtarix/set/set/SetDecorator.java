package edu.valtarix.set.set;

import java.util.Set;

/**
 * Forwards every Set call through getSet(); subclasses add behaviour by overriding getSet or
 * single methods; the same as SetDelegate.
 */
public class SetDecorator extends SetDelegate {

    public SetDecorator(Set set) {
        super(set);
    }
}
