package edu.valtarix.web;

/**
 * A factory of the web contexts that the web engine builds for requests.
 */
public interface odb2417 extends WebContextFactory {
}
