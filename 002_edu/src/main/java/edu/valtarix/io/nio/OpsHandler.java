/*
 * Handles ready ops; returns the next interest set, OP_NONE to cancel.
 */
package edu.valtarix.io.nio;

public interface OpsHandler
{
    int handle(int readyOps);
}
