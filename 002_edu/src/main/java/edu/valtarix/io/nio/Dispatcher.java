/*
 * Routes a ready key to its attachment: an OpsHandler receives the ready set and returns the new
 * interest set, a Runnable is run, a null attachment is traced and skipped, and any other type
 * throws.
 */
package edu.valtarix.io.nio;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

public class Dispatcher
{
    public static final void dispatch(NioKey key)
    {
        Object ob = key.attachment();
        if(ob == null){
            Debug.trace("selector.CAN_err_null_attachement");
            return;
        }
		
	    
        if(ob instanceof OpsHandler){
            OpsHandler handler = (OpsHandler)ob;
            int ready = key.readyOps();
            int ops = handler.handle(ready);
    	    
            if(ops== NioKey.OP_NONE){
                key.cancel();
    	        
            }
            else{
                // The returned set replaces the interest set wholesale, so a handler must return
                // every op it still wants.
                key.setInterestOps(ops);
            }
    	    
        }
        else if (ob instanceof Runnable){

            Runnable r = (Runnable)ob ;
            r.run();

        }
        else{
            throw Exceptions.code("selector.CAN_err_unknown_handler");
        }
    }
}
