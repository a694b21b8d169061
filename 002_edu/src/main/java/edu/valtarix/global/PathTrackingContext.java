package edu.valtarix.global;

/**
 * Context that tracks the current path while included files are compiled; the members are those
 * of IPathContext.
 */
public interface PathTrackingContext extends IPathContext{
}
