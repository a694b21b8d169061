/*
 * Mutable per-name timing record held in TimeStats; all fields start at zero.
 */
package edu.valtarix.global;

/**
 * Time record.
 */
class TimeRecord{
    public long beginTime=0;
    public long endTime=0;
    public long totalTime=0;
    public int count=0;
}
