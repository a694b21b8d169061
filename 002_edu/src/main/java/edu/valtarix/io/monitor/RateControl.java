/*
 * Rate limit contract: get and set a rate, and throttle callers that exceed it.
 */
package edu.valtarix.io.monitor;

public interface RateControl
{
    double getRate();

    void setRate(double rate);

    void throttle() throws InterruptedException;


}
