package edu.valtarix.web.validate.spi;

import edu.valtarix.util.validate.IValidator;

/**
 * Validator that applies another validator to a value taken from the web context (see
 * {@link WebContextValidator}).
 */
public class odb2670 extends WebContextValidator {
    public odb2670(int contextType, IValidator validator) {
        super(contextType, validator);
    }
}
