package edu.valtarix.tools.ant;

/**
 * The names of the ant tags and attributes, as AntNames gives them.
 */
public interface odb635 extends AntNames {
}
