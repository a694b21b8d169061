/*
 * Holds a servlet response and hands out its writer, fetching it from the response on the first
 * getOut call and returning that same writer on later calls.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.io.util.odb3533;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletResponse;

public class ResponseWriterHolder extends odb3533 {
    ServletResponse response;
    Writer out;
    public ResponseWriterHolder(ServletResponse response) {
        Debug.check(response);
        this.response = response;
    }
    public Writer getOut() throws IOException {
        if(out==null) {
            out = response.getWriter();
        }
        return out;
    }
}
