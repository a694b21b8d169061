/*
 * Wraps the data stream of one FTP upload so that closing it also completes the transfer on the
 * control connection. write and flush delegate to the inner stream, and a failure there finishes
 * the transfer and rethrows. Unlike the input side, finish fails when the server's completion
 * reply is negative, using the reply text as the message.
 */
package edu.valtarix.io.vfs.ftp;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;

/**
 * FTP输出流 <br>
 * 此类实现基本的输出流方法
 * 
 *  
 */
public class FtpOutputStream extends OutputStream {
    // -------------------------------------------
    // Private data
    // -------------------------------------------
    FTPClient ftp;

    OutputStream        out;
    
    /**
     * True only for a stream opened on a connectCopy session, which finish then disconnects.
     */
    boolean disconnectOnClose; 

    /**
     * True once finish has run, so the transfer is ended only once.
     */
    private boolean finished;

    // -------------------------------------------
    // Constructor
    // -------------------------------------------
    /**
     * FtpOutputStream.
     * 
     * @param out
     *            the instance of OutputStream
     */
    FtpOutputStream(FTPClient client, OutputStream out, boolean disconnectOnClose) {
        Debug.check(client);
        Debug.check(out);
        this.ftp = client;
        this.out = out;
        this.disconnectOnClose = disconnectOnClose;
    }

    // -------------------------------------------
    // Public methods
    // -------------------------------------------
    void finish(){
        if( finished )
            return;
        finished = true;
        // The data stream is closed first so the server sends its completion reply. disconnect
        // runs in finally even when that reply is negative, and the error then reaches the caller
        // of close.
        IoUtils.safeClose(out);
        try {
            try {
                if( !ftp.completePendingCommand() )
                    throw new IOException(ftp.getReplyString());
            } finally {
                if( disconnectOnClose )
                    ftp.disconnect();
            }
        }catch(IOException ex){
            throw Exceptions.source(ex);
        }
    }
    
    public void write(int b) {
        try {
            out.write(b);
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
    }

    public void write(byte[] b) {
        try {
            out.write(b);
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
    }

    public void write(byte[] b, int off, int len) {
        try {
            out.write(b, off, len);
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
    }

    public void flush() {
        try {
            out.flush();
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
        
    }

    public void close() throws IOException {
        finish();
    }
}
