package edu.valtarix.io.nio;

import edu.valtarix.global.INeedClose;
import edu.valtarix.global.util.CloseUtils;

public class HandlerTask implements Runnable,INeedClose
{
    NioKey key;
    OpsHandler handler;

    /**
     * OP_NONE from the handler cancels the key; interest is rewritten only when the result differs
     * from the registered interest set.
     */
    public  void run()
    {
        int old = key.readyOps() ;
        int ops = handler.handle(old);
        if(ops==NioKey.OP_NONE)
        {
            key.cancel() ;
        }
        else
        {
            if(key.interestOps()!=ops)
                key.setInterestOps(ops);
        }
    }

    public boolean isClosed()
    {
        return CloseUtils.isClosed(handler);
    }

    public void close()
    {
        CloseUtils.close(handler) ;
    }
}
