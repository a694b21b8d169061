/*
 * Gathers exceptions per file name so that a FileHandler chain can go on after one file fails.
 * addError groups failures by file, getErrors and getAllErrors expose them, and toString renders
 * one report of all the stack traces.
 */
package edu.valtarix.tools.file;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ErrorCollector {
	/**
	 * Maps a file name string to a List of Exceptions. A list is created on first use, so no key
	 * ever maps to an empty list.
	 */
	Map errors=new HashMap();
	public ErrorCollector(){
		
	}
	
	/**
	 * Returns the live map, not a copy, so callers' changes affect later reports.
	 */
	public Map getAllErrors(){
		return errors;
	}
	
	public List getErrors(String file){
		// Returns null for a file that has no recorded errors.
		return (List)errors.get(file);
	}
	
	public void addError(String file, Exception e){
		List list=(List)errors.get(file);
		if(list==null){
			list=new ArrayList();
			errors.put(file, list);
		}
		list.add(e);
	}
	
	public String toString(){
		final StringWriter out=new StringWriter();
		final PrintWriter pw=new PrintWriter(out);
		// The HashMap gives no fixed order, so files may appear in a different order from the one
		// in which they failed.
		final Iterator it=errors.entrySet().iterator();
		try{
			while(it.hasNext()){
				Map.Entry entry=(Map.Entry)it.next();
				String name=(String)entry.getKey();
				List list=(List)entry.getValue();
				out.write("ERROR::"+name);
				int n=list.size();
				for(int i=0; i<n; i++){
					Exception e=(Exception)list.get(i);
					// pw wraps the same StringWriter, so stack traces land right after the
					// "ERROR::" header.
					e.printStackTrace(pw);
				}
				out.write("============\r\n");
			}
		}catch(Exception e){
			throw Exceptions.source(e);
		}
		return out.toString();
	}
}
