package edu.valtarix.web.spi;

/**
 * The value of a request parameter with all its values; reads as the first value.
 */
public class odb3531 extends ParameterValues {
    public odb3531(String[] values) {
        super(values);
    }
}
