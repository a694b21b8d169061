/*
 * Counts processed units against an optional target, measures throughput over a sliding time
 * window, and can throttle a producer to a maximum rate. A caller calls reset to start timing, add
 * as units are processed, and throttle between chunks. Rates are stored per millisecond; setRate
 * and getRate convert from and to per second. lastTime and lastCurrent form the window base, which
 * throttle moves forward, so perMillis reports the rate since that base rather than since reset.
 */
package edu.valtarix.io.monitor;

import edu.valtarix.global.Debug;

public class RateMonitor implements RateControl,Progress
{
    /**
     * Zero means no target: progress then returns 1.0 and estimateRemaining returns -1.
     */
    long target = 0;
    long current = 0;
    double rate = 0;
    long startTime = 0;
    long offset = 0;

    /**
     * Base of the rate window: perMillis and throttle measure units and time since this point.
     */
    long lastTime = 0;
    long lastCurrent = 0;

    /**
     * Mark recorded half a window after the base; it becomes the new base once a full window has
     * passed.
     */
    long markTime = 0;
    long markCurrent = 0;
	
    long minSamples = 10;
    /**
     * Window length in milliseconds, 5000.
     */
    long window = 5*1000;

    public RateMonitor()
    {
        //default is a millisecond timescale
    }

    public long getTarget()
    {
        return target;
    }

    public synchronized void setTarget(long target)
    {
        Debug.check(target>0);
        Debug.check(target>current);
        this.target = target;
    }

    public long getOffset()
    {
        return offset;
    }

    public synchronized void setOffset(long offset)
    {
        Debug.check(offset>=0);
        this.offset = offset;
        current = offset;

        lastCurrent = current;
        markCurrent =lastCurrent;

    }

    public long getCurrent()
    {
        return current;
    }

    public synchronized void setCurrent(long current)
    {
        // Requires current strictly above offset and no higher than target, so a target must be
        // set first.
        Debug.check(current>=0
                &&current<=target
                &&current>offset);
        this.current = current;
    }

    public double perMillis()
    {
        long diff =  System.currentTimeMillis()-lastTime;

        // If the clock moved backwards, the base is reset to now and zero is reported instead of a
        // negative rate.
        if(diff<0){
            Debug.trace("io.CAN_err_time_negtive_diff::"+
                    lastTime);
            lastTime = System.currentTimeMillis() ;
            lastCurrent = current;
            return 0;
        }

		
        if(diff == 0) return 0;
		
        long cur = current - lastCurrent ;

        // Example: 500 units since the base over 250 ms gives 2.0 per ms, which perSecond turns
        // into 2000.
        return ((double)cur/diff);
    }

    public double perSecond()
    {
        return perMillis()*1000;
    }

    public double perMinute()
    {
        return perSecond()*60;
    }

    public double perHour()
    {
        return perMinute()*60;
    }

    public long elapsed()
    {
        return System.currentTimeMillis() - startTime;
    }

    public double speed()
    {
        return perSecond();
    }

    public double averagePerSecond()
    {
        long ms = elapsed();
        if(ms<=0) return 0;

        // Counts only units added beyond offset; with offset 100, current 1100 and 2000 ms elapsed
        // the result is 500 per second.
        return (double)((current-offset)*1000)/ms;
    }

	
    public double getRate()
    {
        return rate*1000;
    }

    public synchronized void setRate(double rate)
    {
        Debug.check(rate>0);
        // Stored per millisecond: setRate(2000) stores 2.0.
        this.rate = rate/1000;
    }

    public long estimateRemaining()
    {
        double speed = perMillis();

        if(speed<=0) return -1;
        if(target<=0) return -1;

        // Result is in milliseconds: target 1000, current 400 and 2.0 per ms give 300 ms.
        return (long)((target-current)/speed);
    }

    public long estimateTimeTo(long position)
    {
        double speed = perMillis();
        if(speed<=0) return -1;

        return (long)((position-current)/speed);
    }

    public double progress()
    {
        if(target<=0L) return 1.0;
        return (double)current/target;
    }

	
    public synchronized void reset()
    {
        // The base starts at the current count, so units added before reset don't count toward the
        // window rate.
        startTime = System.currentTimeMillis();
        lastTime = startTime;
        lastCurrent = current;

        //history
        markTime = lastTime;
        markCurrent = lastCurrent;

    }

    public synchronized void stop()
    {
    }

    public synchronized void add(long count)
    {
        Debug.check(count>=0);
        current += count;
    }

    public synchronized void throttle() throws InterruptedException
    {
        long now = System.currentTimeMillis() ;
	    
        long cur = current - lastCurrent;
        long diff = now - lastTime;
	    
        if(diff>0){
            // Once half a window has passed since the base, the mark is set, but only when it
            // still equals the base, so it is set once per window.
            long delta = now - lastTime - window/2; // >half window
            if(delta>=0&&markTime==lastTime){ //set mark;
                markTime = now;
                markCurrent = current;
            }
	        
            delta = now - lastTime - window;
            // After a full window the base jumps to the mark, so the window slides only while
            // throttle keeps being called.
            if(delta>=0){ //update mark
                lastTime=markTime;
                lastCurrent=markCurrent;
            }

        }

        // Sleeps until the units since the base fit the rate: at 2.0 per ms, 1000 units after 300
        // ms give 1000/2.0 - 300 = 200 ms of sleep.
        if( rate>0&& cur>0&& cur > rate*diff){
            diff = (long)(cur/rate - diff);

            if(diff>=1)	Thread.sleep(diff); //sleep long enough

        }
    }


	


}
