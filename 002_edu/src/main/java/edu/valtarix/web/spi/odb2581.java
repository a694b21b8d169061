package edu.valtarix.web.spi;

/**
 * The servlet dispatch functions (include, forward, redirect, path resolution) of
 * {@link WebDispatcher}.
 */
public class odb2581 extends WebDispatcher {
}
