package edu.valtarix.web.spi;

import javax.servlet.http.HttpServletResponse;

/**
 * Response wrapper that discards all output, for pages that are run only for their effects.
 */
public class odb2578 extends NullResponseWrapper {
    public odb2578(HttpServletResponse response) {
        super(response);
    }
}
