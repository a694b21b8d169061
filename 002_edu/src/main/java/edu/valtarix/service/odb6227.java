package edu.valtarix.service;

/**
 * A simple value of a service, such as a string that is stored as it is.
 */
public interface odb6227 {
}
