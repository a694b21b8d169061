/*
 * Delegates NioKey to a java.nio SelectionKey: ops and attachment pass straight through, and
 * canceled and done both mean the key is no longer valid. cancel(ms) ignores the timeout and
 * cancels at once.
 */
package edu.valtarix.io.nio;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.odb6240;

import java.nio.channels.SelectionKey;

public class WrappedKey implements NioKey
{
    protected SelectionKey key;

    public WrappedKey(SelectionKey key)
    {
        Debug.check(key);
        this.key = key;
    }

    public int readyOps()
    {
        return key.readyOps();
    }

    public int interestOps()
    {
        return key.interestOps();
    }

    public void setInterestOps(int ops)
    {
        key.interestOps(ops) ;
    }

    public Object attachment()
    {
        return key.attachment();
    }

    public void attach(Object ob)
    {
        key.attach(ob) ;
    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isCanceled()
    {
        // A key also becomes invalid when its channel or selector closes, so this reports true in
        // those cases too.
        return !key.isValid();
    }

    public boolean isDone()
    {
        return !key.isValid();
    }

    public boolean cancel()
    {
        key.cancel() ;
        return true;
    }

    public void cancel(long ms) throws odb6240
    {
        cancel() ;
    }
}
