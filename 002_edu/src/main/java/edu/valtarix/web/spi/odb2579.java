package edu.valtarix.web.spi;

/**
 * The web context factory that the web engine uses unless another one is set: it builds a plain
 * WebContext per request.
 */
public class odb2579 extends DefaultWebContextFactory {
}
