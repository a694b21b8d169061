package edu.valtarix.web.spi;

/**
 * The engine URL builder that the web engine uses unless another one is set.
 */
public class odb2580 extends DefaultEngineURLBuilder {
    public static final odb2580 odb1215 = new odb2580();
}
