package edu.valtarix.global;

/**
 * Context of a service, implemented by the service contexts.
 */
public interface odb3349 extends IMarker{
}
