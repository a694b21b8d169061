/*
 * Creates a WebContext over the given request, response and writer; both are cast to their HTTP
 * kinds, so plain servlet objects fail with ClassCastException.
 */
package edu.valtarix.web.spi;

import edu.valtarix.web.WebContext;
import edu.valtarix.web.odb2417;

import java.io.Writer;

public class DefaultWebContextFactory implements odb2417 {
    public WebContext getInstance(javax.servlet.ServletRequest request,javax.servlet.ServletResponse response,Writer out) {
        return new WebContext(
            (javax.servlet.http.HttpServletRequest) request,
            (javax.servlet.http.HttpServletResponse) response,
            out);
    }
}
