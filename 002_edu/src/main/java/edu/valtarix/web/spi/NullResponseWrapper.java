/*
 * Wraps a response but answers getWriter with odb3504.odb1215 and getOutputStream with
 * odb3505.odb1215, so callers never get the wrapped response's own writer or stream through it.
 */
package edu.valtarix.web.spi;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class NullResponseWrapper extends HttpServletResponseWrapper {
    public NullResponseWrapper(HttpServletResponse response) {
        super(response);
    }

    public java.io.PrintWriter getWriter() throws java.io.IOException {
        return odb3504.odb1215;
    }

    public javax.servlet.ServletOutputStream getOutputStream() throws java.io.IOException {
        return odb3505.odb1215;
    }
}
