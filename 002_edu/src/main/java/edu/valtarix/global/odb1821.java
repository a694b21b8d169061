package edu.valtarix.global;

/**
 * Context that keeps a current path; the members are those of IPathContext.
 */
public interface odb1821 extends IPathContext{
}
