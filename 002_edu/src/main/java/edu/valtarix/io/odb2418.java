package edu.valtarix.io;

/**
 * Arguments whose output writer can be read and replaced, for example to capture what an action
 * writes.
 */
public interface odb2418 extends OutputArgs {
}
