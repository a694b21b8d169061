package edu.valtarix.model.stg;

/**
 * An object with create, last-modified and last-access times.
 */
public interface odb4644 extends ITimestamped {
}
