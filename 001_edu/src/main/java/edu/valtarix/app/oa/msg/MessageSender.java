/*
 * Hands out senders through a replaceable static factory, which defaults to MessageSenderType.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.service.IUserServiceContext;

abstract public class MessageSender {
    static IType _factory = new MessageSenderType();

    /**
     * Any factory installed here must return DsMessageSender instances, or getInstance fails with
     * a ClassCastException.
     */
    public static void setFactory(IType factory) {
        Debug.check(factory);
        _factory = factory;
    }

    public static DsMessageSender getInstance(IUserServiceContext context) {
        return (DsMessageSender) _factory.getInstance(context);
    }
}
