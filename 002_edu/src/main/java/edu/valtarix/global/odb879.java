package edu.valtarix.global;

/**
 * Context that maps application paths to real, external and absolute paths; the members are
 * those of IWebPathResolver.
 */
public interface odb879 extends IWebPathResolver{
}
