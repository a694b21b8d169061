/*
 * Default factory behind MessageSender. Each getInstance call casts its argument to
 * IUserServiceContext and builds a new DsMessageSender, and each of the three type-test methods
 * returns false.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.global.IType;
import edu.valtarix.service.IUserServiceContext;

class MessageSenderType implements IType{
    public Object getInstance(Object o) {
        return new DsMessageSender((IUserServiceContext)o);
    }

    public boolean isInstance(Object obj) {
        return false;
    }

    public boolean isAssignableFrom(Class clazz) {
        return false;
    }

    public boolean isAssignableTo(Class clazz) {
        return false;
    }
}
