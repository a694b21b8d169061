package edu.valtarix.web;

/**
 * A web environment that stands on a servlet request and response.
 */
public interface odb2375 extends IWebEnvironment {
}
