package edu.valtarix.global;

/**
 * Object that receives a context; the members are those of IContextAware.
 */
public interface odb7681 extends IContextAware{
}
