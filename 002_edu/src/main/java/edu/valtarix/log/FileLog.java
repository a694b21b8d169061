package edu.valtarix.log;

import java.io.File;

public class FileLog extends AbstractLog{

	/**
	 * Null when built with the no-argument constructor until setFile is called.
	 */
	File file;
	
	public FileLog(File file){
		this.file = file;
	}
	
	public FileLog(){
		
	}
	
	public void setFile(File file){
		this.file = file;
	}
	
	protected void output(Object message, Throwable t) {
	}
	
	protected void output(Object message) {
	}
	

}
