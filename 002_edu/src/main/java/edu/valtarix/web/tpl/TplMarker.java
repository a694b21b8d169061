package edu.valtarix.web.tpl;

/**
 * Marks the classes of the web template language: its compiler, tag factories and actions.
 */
public interface TplMarker {
}
