package edu.valtarix.model.stg;

/**
 * A context from which resources are loaded.
 */
public interface ResourceContext extends ResourceLoader {
}
