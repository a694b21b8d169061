package edu.valtarix.io.nio;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.exceptions.odb6340;

import java.util.Iterator;

public class SelectorLoop  implements Runnable,INeedClose
{

    NioSelector selector;
    
    public SelectorLoop(NioSelector selector)
    {
        Debug.check(selector);
        this.selector = selector; 
    }
    
    /**
     * loop only leaves by an exception; however it ends, the selector is closed.
     */
    public void run()
    {
//       select loop
        try {
            loop();
        }
        catch (odb6340  e)  {}
        finally{
            // make sure that it is close
            close();
        }
    }
    
    void loop()
    {
        for(;;)
        {
            int n = selector.select();
            // Zero selected keys, as after a wakeup, just selects again.
            if(n<=0) continue ;
            
            for(Iterator it=selector.selectedKeys(); it.hasNext();)
            {
                NioKey key = (NioKey)it.next();
                // The selector never empties the selected set itself; a key left in it is not
                // counted by later selects.
                it.remove();
                Dispatcher.dispatch(key);
            }
        }
    }

    public boolean isClosed() { return selector.isClosed(); }

    public void close()
    {
        selector.close();
    }
    
}
