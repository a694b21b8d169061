package edu.valtarix.user.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.user.IUserPrincipal;

/**
 * The identity of a user, given by the user's name; the name is also its unique string.
 */
public class UserPrincipal implements IUserPrincipal {
    String name;

    public UserPrincipal(String name) {
        Debug.check(name);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
