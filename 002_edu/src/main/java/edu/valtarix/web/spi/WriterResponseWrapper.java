/*
 * Response wrapper that can send character output to a caller's Writer while keeping the wrapped
 * response's byte stream.
 */
package edu.valtarix.web.spi;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Response whose writer goes to a given Writer when one is supplied.
 */
public class WriterResponseWrapper extends HttpServletResponseWrapper {
    PrintWriter printWriter;

    public WriterResponseWrapper(HttpServletResponse resp,Writer wr) {
        super(resp);
        printWriter = new PrintWriter(wr);
    }
    public WriterResponseWrapper(HttpServletResponse resp) {
        super(resp);
    }

    public PrintWriter getWriter() throws IOException {
        // Without a supplied Writer, the wrapped response's writer is fetched once on first use
        // and reused after that.
        if(printWriter==null) {
            printWriter = getResponse().getWriter();
        }
        return printWriter;
    }

    public ServletOutputStream getOutputStream() throws IOException {
        // Bytes always go to the wrapped response, bypassing any supplied Writer.
        return getResponse().getOutputStream();
    }
}
