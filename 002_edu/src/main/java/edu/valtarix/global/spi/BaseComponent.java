package edu.valtarix.global.spi;

import java.io.Serializable;

/**
 * Base class of the platform's components.
 */
public abstract class BaseComponent implements Serializable {
    private static final long serialVersionUID = 1L;
}
