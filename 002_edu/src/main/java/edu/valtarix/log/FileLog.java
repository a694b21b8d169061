/*
 * Log that appends each accepted message as one line to the file given to the constructor or to
 * setFile.
 */
package edu.valtarix.log;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Timestamp;

public class FileLog extends AbstractLog{

	File file;
	
	public FileLog(File file){
		this.file = file;
	}
	
	public FileLog(){
		
	}
	
	public void setFile(File file){
		this.file = file;
	}
	
	/**
	 * Appends the message to the file in StdoutLog's line form, the stack of t after it.
	 */
	protected void output(Object message, Throwable t) {
		// The file is opened in append mode and closed on every call, so nothing stays open
		// between messages; an IOException is thrown as the result of Exceptions.source.
		try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
			out.println("THU_LOG[" + new Timestamp(System.currentTimeMillis()) + "]::" + message);
			if (t != null)
				t.printStackTrace(out);
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	
	protected void output(Object message) {
		output(message, null);
	}
	

}
