package edu.valtarix.model.stg.spi;

/**
 * A resource loader that sends each call to the loader picked for the resource name.
 */
public abstract class odb7469 extends DelegatingResourceLoader {
}
