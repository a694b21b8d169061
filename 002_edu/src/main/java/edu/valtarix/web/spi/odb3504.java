package edu.valtarix.web.spi;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Shared print writer that discards everything written to it.
 */
public class odb3504 extends PrintWriter {
    public static final odb3504 odb1215 = new odb3504();

    odb3504() {
        super(Writer.nullWriter());
    }
}
