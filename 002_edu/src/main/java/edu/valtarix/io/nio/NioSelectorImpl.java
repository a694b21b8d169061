/*
 * Binds one channel to a private Selector and wraps each SelectionKey it registers in a
 * CancelableKey stored in a map from raw key to wrapper. selectedKeys translates the selector's
 * raw selected keys into those wrappers, and cancelling a wrapper removes it from the map.
 * IOExceptions from the selector are rethrown through Exceptions.source. Closing, either
 * explicitly or when isClosed finds the selector already closed, closes every attachment and
 * empties the map.
 */
package edu.valtarix.io.nio;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class NioSelectorImpl implements NioSelector
{
	
    volatile boolean closed = false;
    Selector selector ;
    SelectableChannel channel;
    /**
     * Maps each raw SelectionKey to its NioKey wrapper; closeAll also locks it while iterating.
     */
    Map keys = new Hashtable();

    public NioSelectorImpl(SelectableChannel channel)
    {
        Debug.check(channel);

        try{
            // Must come before any register, because registering a blocking channel with a
            // selector throws IllegalBlockingModeException.
            channel.configureBlocking(false);
            this.channel = channel;
            this.selector = Selector.open();
        }
        catch(IOException ioe){
            throw Exceptions.source(ioe);
        }
    }

    public Collection getKeys(){return keys.values(); }

    public Iterator selectedKeys()
    {
        return new SelectedIterator();
    }

    public int selectNow()
    {
        try{
            return selector.selectNow();
        }
        catch(IOException e){
            throw Exceptions.source(e);
        }
    }

    public int select(long ms)
    {
        try{
            return selector.select(ms);
        }
        catch(IOException e){
            throw Exceptions.source(e);
        }
    }

    public int select()
    {
        try{
            return selector.select() ;
        }
        catch(IOException e){
            throw Exceptions.source(e);
        }
    }

    public void wakeup()
    {
        selector.wakeup();
    }

    public synchronized boolean isClosed()
    {
        if(closed) return true;
        // A selector closed from elsewhere is noticed here, and the attachments are then closed
        // too.
        if(!selector.isOpen()){
            closed = true;
            closeAll();
        }
        return closed;
    }

    void closeAll()
    {
        synchronized(keys){
            for(Iterator it=keys.values().iterator(); it.hasNext(); ){
            	NioKey key = (NioKey)it.next();
                CloseUtils.safeClose(key.attachment());
            }
            keys.clear();
        }
    }

    public synchronized void close()
    {
        // A repeated close returns at once.
        if (closed) return;

        closeAll();

        try{
            selector.close();
        }
        catch(IOException ioe){
            throw Exceptions.source(ioe);
        }
        closed = true;
    }

    NioKey wrap(SelectionKey key)
    {
        NioKey wk = new CancelableKey(key);
        keys.put(key, wk);
        return wk;
    }

    public NioKey register(int ops, Object attachement)
    {
        try{
            SelectionKey key =  channel.register(selector, ops, attachement);
            return wrap(key);
        }
        catch(Exception e){
            // On failure the attachment is closed and null is returned, so callers must check the
            // result.
            CloseUtils.safeClose(attachement);
        }
        return null;
    }

    class SelectedIterator implements Iterator
    {
        Iterator it;
        Object key;
        public SelectedIterator()
        {
            it = selector.selectedKeys().iterator();
        }

        public boolean hasNext() { return it.hasNext();}
        public Object next()
        {
            key = it.next();
            // Returns the wrapper, or null if the raw key is not in the map.
            return keys.get(key);
        }

        public void remove()
        {
            // Removes the raw key from the selector's selected set, which the selector never does
            // on its own.
            it.remove();
        }
    }

    class CancelableKey extends WrappedKey
    {
        public CancelableKey(SelectionKey key)
        {
            super(key);
        }

        public boolean cancel()
        {
            // Removing from the map first hides the key from getKeys and closeAll.
            keys.remove(key);
            super.cancel();
            return true;
        }
    }
}
