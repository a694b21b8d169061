/*
 * Counts code lines in .java files passed in by FileTool.navigate, adding them to nLine, which is
 * never reset. main walks the directory given as the first argument, or a fixed default, and
 * prints the total.
 */
package edu.valtarix.tools.file;

import edu.valtarix.global.Debug;
import edu.valtarix.io.IoUtils;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.Reader;

class CountLineHandler extends FileHandler{
	int nLine=0;
	protected void doProcess(File file) {
		if(!FileTool.hasExt(file, "java"))
			return;
		Reader rd=null;
		try{
			rd=new FileReader(file);
			LineNumberReader lr=new LineNumberReader(rd);
			while(true){
				String s=lr.readLine();
				if(s==null)
					break;
				s=StringUtils.strip(s);
				// After stripping, a line counts only if it has more than one character and does
				// not start with "/", "*" or "import ". So a lone "}" is skipped, while "x=1;"
				// counts.
				if(s!=null && s.length()>1 && !s.startsWith("/") && !s.startsWith("*") && !s.startsWith("import "))
					nLine++;
			}
		}catch(Exception e){
			// Read errors are traced and swallowed here, so they never reach FileHandler's error
			// collector.
			Debug.trace(e);
		}finally{
			IoUtils.safeClose(rd);
		}
	}
	
	public static void main(String[] args){
		final File path=new File(args.length>0 ? args[0] : "d:/user/work/eclipse/thu-tool/src/edu/");
		final CountLineHandler handler=new CountLineHandler();
		FileTool.navigate(path, handler);
		Debug.trace("lines ="+handler.nLine);
	}
}
