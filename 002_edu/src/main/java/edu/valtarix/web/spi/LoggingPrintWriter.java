package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * PrintWriter whose flush and close only trace and never reach the wrapped writer.
 */
class LoggingPrintWriter extends PrintWriter {
    public LoggingPrintWriter(Writer wr) {
        super(wr);
    }
    /**
     * flush and close never reach the wrapped writer; its owner has to flush and close it
     * directly.
     */
    public void flush() {
        Debug.trace("web.CAN_flush_writer::"+this);
    }
    public void close() {
        Debug.trace("web.CAN_close_writer::"+this);
    }
}
