/*
 * Progress sink: reset starts measuring, add counts processed units, stop ends.
 */
package edu.valtarix.io.monitor;

public interface Progress
{
	
    void reset();
    void add(long count);
    void stop();

}
