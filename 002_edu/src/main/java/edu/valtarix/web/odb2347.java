package edu.valtarix.web;

/**
 * Marks the html helpers of the web layer.
 */
public interface odb2347 {
}
