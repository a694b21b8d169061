/*
 * Channel-neutral view of a selection key: the OP_ constants mirror SelectionKey's bits, and
 * OP_NONE, zero, means no interest, which Dispatcher treats as a request to cancel.
 */
package edu.valtarix.io.nio;

import edu.valtarix.service.ICancelable;

import java.nio.channels.SelectionKey;

public interface NioKey extends ICancelable
{

    public static final int OP_NONE = 0;
    public static final int OP_READ= SelectionKey.OP_READ ;
    public static final int OP_WRITE = SelectionKey.OP_WRITE;
    public static final int OP_CONNECT = SelectionKey.OP_CONNECT;
    public static final int OP_ACCEPT = SelectionKey.OP_ACCEPT;

    int readyOps();
    int interestOps();
    void setInterestOps(int ops);

    Object  attachment();
    void attach(Object ob) ;

}
