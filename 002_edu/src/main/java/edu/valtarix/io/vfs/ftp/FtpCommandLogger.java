/*
 * Prints every FTP command sent and every reply received to a PrintWriter, flushing after each so
 * the log keeps pace with the session. FtpConnection.connect attaches it while debug is on.
 */
package edu.valtarix.io.vfs.ftp;

import java.io.PrintWriter;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;

class FtpCommandLogger implements ProtocolCommandListener{

    PrintWriter writer;

    public FtpCommandLogger(){
        
    }
    
    public FtpCommandLogger(PrintWriter writer){
        this.writer = writer;       
    }
    
    public void protocolCommandSent(ProtocolCommandEvent event) {
        String message = event.getMessage();
        // keep the login password out of the log
        if ("PASS".equalsIgnoreCase(event.getCommand()))
            message = "PASS ******\r\n";
        writer.print(message);
        writer.flush();
    }

    public void protocolReplyReceived(ProtocolCommandEvent event) {
        writer.print(event.getMessage());
        writer.flush();
    }
  
}
