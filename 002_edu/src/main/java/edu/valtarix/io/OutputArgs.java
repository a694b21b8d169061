package edu.valtarix.io;

/**
 * Arguments that carry the writer that output goes to.
 */
public interface OutputArgs extends WriterHolder {
}
