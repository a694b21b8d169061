/*
 * Static helpers that walk a file tree depth first, feeding each file to a FileHandler. They also
 * redirect both standard streams into one file and restore them later.
 */
package edu.valtarix.tools.file;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class FileTool {
	/**
	 * Captured when the class loads, so resetOut restores the streams that were active at that
	 * moment.
	 */
	static PrintStream sysOut=System.out;
	static PrintStream sysErr=System.err;
	
	public static void redirectOut(File file){
		try{
			// Both out and err share one stream, so their output interleaves in a single file.
			PrintStream ps=new PrintStream(new FileOutputStream(file));
			System.setOut(ps);
			System.setErr(ps);
		}catch(Exception e){
			throw Exceptions.source(e);
		}
	}
	
	public static void resetOut(){
		System.setOut(sysOut);
		System.setErr(sysErr);
	}

	public static void navigate(File file, FileHandler handler){
		if(file.isFile()){
			handler.handle(file);
			return;
		}
		File[] sub=file.listFiles();
		// listFiles returns null for an unreadable directory or for a path that is neither a file
		// nor a directory; such entries are skipped silently.
		if(sub==null)
			return;
		int n=sub.length;
		for(int i=0; i<n; i++) 
			navigate(sub[i], handler);
	}
	
	public static boolean hasExt(File file, String ext){
		// Only the file path is lowercased, so "A.JAVA" matches ext "java", but an ext passed as
		// "JAVA" never matches.
		return file.toString().toLowerCase().endsWith("."+ext);
	}
}
