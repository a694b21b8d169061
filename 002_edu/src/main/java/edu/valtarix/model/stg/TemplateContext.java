package edu.valtarix.model.stg;

/**
 * The context in which templates are compiled and their included resources loaded.
 */
public interface TemplateContext extends ResourceLoader {
}
