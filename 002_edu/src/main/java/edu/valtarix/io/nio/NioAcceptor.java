/*
 * Runs a selector loop on a non-blocking server socket that accepts incoming connections and
 * closes each one at once. The constructor opens and binds both resources, attaching an
 * AcceptHandler to the accept key, and closes whatever was opened if a step fails. run blocks in
 * select and runs each selected key's Runnable attachment until close sets the flag and closes the
 * channel and selector.
 */
package edu.valtarix.io.nio;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Iterator;
import java.util.Set;

public class NioAcceptor implements Runnable , INeedClose
{
    Selector selector ;
    ServerSocketChannel serverChannel;
    volatile boolean closed ;


    public NioAcceptor(int port)
    {
        this(new InetSocketAddress(port));
    }

    public NioAcceptor(SocketAddress address)
    {
        try{
            selector = Selector.open() ;
            serverChannel = ServerSocketChannel.open();
            // A bind failure, such as a port already in use, lands in the catch; fields still null
            // there are skipped by closeQuietly.
            serverChannel.socket().bind(address);
            serverChannel.configureBlocking(false);
            SelectionKey key = serverChannel.register(selector, SelectionKey.OP_ACCEPT);
            key.attach(new AcceptHandler()) ;
        }
        catch(IOException ioe){
            closeQuietly(serverChannel);
            closeQuietly(selector);
            throw  Exceptions.source(ioe);
        }
    }

    /**
     * close sets the flag and closes the selector, which wakes a blocked select.
     */
    public void run()
    {
        try{
            while(!closed){
                selector.select() ;
                Set keys = selector.selectedKeys();
                for(Iterator it=keys.iterator(); it.hasNext(); ){
                    dispatch((SelectionKey) it.next());
                }
                // Keys stay in the selected set until removed, so clearing it lets the next select
                // report them again.
                keys.clear();
            }
        }
        catch(IOException e){
            Debug.trace(e);
        }
        catch(ClosedSelectorException e){
            // selector closed by close()
        }
    }

    private static void closeQuietly(Closeable c)
    {
        if(c==null)
            return;
        try{
            c.close();
        }catch(IOException ignored){
        }
    }

    private  void dispatch(SelectionKey key)
    {
        // Every attachment is cast to Runnable; a non-Runnable attachment raises
        // ClassCastException here.
        Runnable r = (Runnable)key.attachment() ;
        if(r!=null)
            r.run();
    }

    public boolean isClosed()
    {
        return closed;
    }

    public void close()
    {
        // The flag is set before closing so the loop stops instead of selecting again.
        closed = true ;
        closeQuietly(serverChannel);
        closeQuietly(selector);
    }
	
    public class AcceptHandler implements  Runnable
    {
        public void run()
        {
            try{
                // In non-blocking mode accept returns null when no connection is pending, which
                // closeQuietly skips.
                closeQuietly(serverChannel.accept());
            }catch(IOException ioe){
                //ignored
            }

        }
    }

}
