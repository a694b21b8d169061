/*
 * Collects named timing statistics in a shared static map and renders them as XML. begin creates a
 * fresh record for a name, end stamps its end time, and record adds one measured span to a name's
 * count and total, creating the record on first use. toXml writes one record or a name-sorted
 * snapshot of all records, rethrowing write errors through Exceptions.source.
 */
package edu.valtarix.global;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.ThreadUtils;
import edu.valtarix.io.IoUtils;
import edu.valtarix.util.StampUtils;
import edu.valtarix.xml.XmlUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Time statistics.
 */
public class TimeStats{
    /**
     * Hashtable synchronizes on itself, so the synchronized(stats) blocks below share its lock.
     */
    static Map stats=new Hashtable();
    public static void clear(){
        stats.clear();
    }
    public static void clear(String name){
        stats.remove(name);
    }
    
    /**
     * Replaces any existing record for the name, resetting its count and total to zero.
     */
    public static TimeRecord begin(String name){
    	TimeRecord record=new TimeRecord();
    	record.beginTime=getTime();
    	stats.put(name,record);
        return record;
    }
    
    /**
     * The name must already have a record, otherwise synchronizing on the null lookup throws
     * NullPointerException.
     */
    public static void end(String name){
        TimeRecord record=(TimeRecord)stats.get(name);
        synchronized(record){
            record.endTime=getTime();
        }
    }
    
    public static void record(String name,long beginTime){
        TimeRecord record;
        // Lookup and creation run under the map lock so that two first calls for one name share
        // one record.
        synchronized(stats){
            record=(TimeRecord)stats.get(name);
            if(record==null)
                record=begin(name);
        }
        long endTime=getTime();
        synchronized(record){
            record.count++;
            // Example: a beginTime of 1000 and an end of 1015 add one to count and 15 to
            // totalTime.
            record.totalTime+=(endTime-beginTime);
        }
    }
    
    public static long getTime(){
    	return System.currentTimeMillis();
    }
    
    public static long elapsedSince(long beginTime){
    	long now=System.currentTimeMillis();
    	return now-beginTime;
    }
    
    static void toXml(String name,TimeRecord record,Writer out) throws IOException{
        XmlUtils.appendTagBegin(out,"odb10793");
        XmlUtils.appendAttribute(out,"name",name);
        XmlUtils.appendTagEnd(out);
        XmlUtils.appendTag(out,"beginTime",StampUtils.getTimestamp(record.beginTime).toString());
        XmlUtils.appendTag(out,"endTime",StampUtils.getTimestamp(record.endTime).toString());
        XmlUtils.appendTag(out,"odb10858",new StringBuffer().append(record.totalTime).append("ms").toString());
        XmlUtils.appendTag(out,"count",record.count);
        XmlUtils.appendEndTag(out,"odb10793");
    }
    
    /**
     * Writes nothing when the name has no record.
     */
    public static void toXml(String name,Writer out){
        TimeRecord record=(TimeRecord)stats.get(name);
        if(record!=null){
	        try{
	        	toXml(name,record,out);
	        }catch(IOException e){
	        	throw Exceptions.source(e);
	        }
        }
    }
    
    public static void toXml(Writer out){
        Map map=null;
        synchronized(stats){
            // Copying into a TreeMap under the lock gives a stable snapshot, sorted by name, for
            // output.
            map=new TreeMap(stats);
        }
        TimeRecord record;
        try{
        	XmlUtils.appendBeginTag(out,"odb10863");
            for(Iterator it=map.entrySet().iterator();it.hasNext();){
                Map.Entry entry=(Map.Entry)it.next();
                record=(TimeRecord)entry.getValue();
                toXml(entry.getKey().toString(),record,out);
            }
            XmlUtils.appendEndTag(out,"odb10863");
        }catch(Exception e){
            throw Exceptions.source(e);
        }
    }
    
    public static void trace(){
    	toXml(IoUtils.getSystemWriter());
    }
    
    /**
     * Demo: "a" gets one span across the first sleep and "b" gets ten spans from the loop, then
     * both are printed.
     */
    public static void main(String[] args){
    	begin("a");
    	long start=getTime();
    	ThreadUtils.sleep(10);
    	begin("b");
    	long span=elapsedSince(start);
    	record("a",start);
    	for(int i=0;i<10;i++){
    		start=getTime();
    		ThreadUtils.sleep(10);
    		span=elapsedSince(start);
    		record("b",start);
    	}
    	toXml("a",IoUtils.getSystemWriter());
    	toXml(IoUtils.getSystemWriter());
    }
    
}
