/*
 * Converts values to IUserId: an existing IUserId is returned as is, a String is wrapped in a new
 * UserId, and anything else raises a coded error carrying the value.
 */
package edu.valtarix.user.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.spi.StringId;
import edu.valtarix.user.IUserId;

public class UserId extends StringId implements IUserId {
    public UserId(String id) {
        super(id);
    }

    public static IUserId valueOf(Object id) {
        if (id instanceof IUserId) {
            return (IUserId) id;
        } else if (id instanceof String) {
            return new UserId((String) id);
        }
        throw Exceptions.code("odb1358.CAN_err_not_user_id").param(id);
    }
}
