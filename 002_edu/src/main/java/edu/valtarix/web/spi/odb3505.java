package edu.valtarix.web.spi;

import javax.servlet.ServletOutputStream;

/**
 * Shared servlet output stream that discards everything written to it.
 */
public class odb3505 extends ServletOutputStream {
    public static final odb3505 odb1215 = new odb3505();

    public void write(int b) {
        // the byte is dropped
    }
}
