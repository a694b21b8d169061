/*
 * Base for per-file actions driven by FileTool.navigate. handle wraps the subclass's doProcess and
 * either rethrows a failure or records it in an ErrorCollector. then chains handlers into a
 * HandlerList, which runs them in order on each file.
 */
package edu.valtarix.tools.file;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FileHandler {
	ErrorCollector collector=null;
	
	/**handle a file
	 */
	public void handle(File file){
		try{
			doProcess(file);
		}catch(Exception e){
			// With no collector the first failure propagates and stops the caller. With one, the
			// error is recorded under file.toString() and processing goes on.
			if(collector==null)
				throw Exceptions.source(e);
			else
				collector.addError(file.toString(), e);
		}
	}
	
	protected abstract void doProcess(File file);
	
	public FileHandler errorCollector(ErrorCollector collector){
		this.collector=collector;
		return this;
	}
	
	public FileHandler then(FileHandler handler){
		// The collector is passed on only if it is set before then() is called; setting it
		// afterwards does not reach handlers that are already chained.
		if(collector!=null)
			handler.errorCollector(collector);
		return new HandlerList(this, handler);
	}
	
	/**
	 * The list's own collector stays null, but each child catches its own failures. Without
	 * collectors, a child's exception skips the remaining children and is rethrown by the list.
	 */
	class HandlerList extends FileHandler{
		List handlers=new ArrayList();
		public HandlerList(FileHandler first, FileHandler second){
			handlers.add(first);
			handlers.add(second);
		}
		public void doProcess(File file){
			int n=handlers.size();
			for(int i=0; i<n; i++){
				FileHandler handler=(FileHandler)handlers.get(i);
				handler.handle(file);
			}
		}
		
		public FileHandler then(FileHandler handler){
			FileHandler first=(FileHandler)handlers.get(0);
			if(first.collector!=null)
				handler.errorCollector(first.collector);
			handlers.add(handler);
			// Appends and returns the same list, so a.then(b).then(c) gives one flat list [a, b,
			// c] rather than nested lists.
			return this;
		}
	}
}
