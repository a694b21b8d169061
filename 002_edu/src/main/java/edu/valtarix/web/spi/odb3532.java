package edu.valtarix.web.spi;

import javax.servlet.ServletResponse;

/**
 * Writer onto a response's writer, which is fetched only when first written to.
 */
public class odb3532 extends ResponseWriterHolder {
    public odb3532(ServletResponse response) {
        super(response);
    }
}
