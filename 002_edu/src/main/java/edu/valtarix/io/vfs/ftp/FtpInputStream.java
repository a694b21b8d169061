/*
 * Wraps the data stream of one FTP download so that ending it also finishes the transfer on the
 * control connection. read, skip and available delegate to the inner stream. A failure there runs
 * finish and rethrows, and close runs finish too. finish closes the stream, reads the server's
 * completion reply and, for a stream opened on a retry copy, disconnects that client.
 */
package edu.valtarix.io.vfs.ftp;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;

/**
 * FTP 输入流<br>
 * 此类实现基本的输入流方法
 * 
 *  
 */
public class FtpInputStream extends InputStream {

    // -------------------------------------------
    // Private data
    // -------------------------------------------
    FTPClient         ftp;

    InputStream       in;

    /**
     * Set by FtpConnection only for a stream opened on a connectCopy session, which nothing else
     * disconnects.
     */
    boolean disconnectOnClose = false;

    /**
     * Makes finish run only once, even when close follows a failed read.
     */
    boolean finished = false;
    
    // -------------------------------------------
    // Constructor
    // -------------------------------------------
    /**
     * FtpInputStream.
     * 
     * @param in
     *            the instance of InputStream
     */
    public FtpInputStream(FTPClient ftp, InputStream in, boolean disconnectOnClose) {
        Debug.check(ftp);
        Debug.check(in);
        this.ftp = ftp;
        this.in = in;
        this.disconnectOnClose = disconnectOnClose;
    }

    // -------------------------------------------
    // Public methods
    // -------------------------------------------
    void finish(){
        if( finished )
            return;
        finished = true;
        // The data stream is closed before completePendingCommand, because the server sends its
        // final reply only after the data connection ends. I/O errors from that reply or from the
        // disconnect are only traced.
        IoUtils.safeClose(in);
        try{
            try{
                ftp.completePendingCommand();
            }finally{
                if( disconnectOnClose )
                    ftp.disconnect();
            }
        }catch(IOException ex){
            Debug.trace(ex);
        }
    }
    
    /**
     * Reaching end of stream returns -1 without calling finish, so close is still needed to
     * complete the transfer.
     */
    public int read() throws IOException {
        int result = 0;
        try {
            result = in.read();
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
        return result;
    }

    /**
     * Declared without IOException, so failures leave as the unchecked exception returned by
     * Exceptions.source.
     */
    public int read(byte[] b){
        int result = 0;
        try {
            result = in.read(b);
        }
        catch (Exception e) {
           finish();
            throw Exceptions.source(e);
        }
        return result;
    }

    public int read(byte[] b, int off, int len){
        int result = 0;
        try {
            result = in.read(b, off, len);
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
        return result;
    }

    public long skip(long n) throws IOException {
        long result = 0;
        try {
            result = in.skip(n);
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
        return result;
    }

    public int available() throws IOException {
        int result = 0;
        try {
            result = in.available();
        }
        catch (Exception e) {
            finish();
            throw Exceptions.source(e);
        }
        return result;
    }

    public void close() throws IOException {
        finish();   
    }
    
    public synchronized void mark(int readLimit){
        in.mark(readLimit);
    }

    /**
     * Always refuses, in line with markSupported returning false; mark is passed through but its
     * position can never be returned to.
     */
    public synchronized void reset() throws IOException {
        throw new IOException("mark/reset not odb1809");
    }

    public boolean markSupported() {
        return false;
    }
}
