/*
 * Marker interface with no methods; it serves only as a tag.
 */
package edu.valtarix.service.timing;

public interface Timed {

}
