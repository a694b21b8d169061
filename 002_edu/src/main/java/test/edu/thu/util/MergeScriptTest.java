/*
 * Concatenates the files under a fixed directory into one script, each headed by a comment naming
 * it, then inlines array lookups: each "name_=['...']" block is split into values, and every
 * "name_[i]" is replaced by value i before the result is saved to a second file.
 */
package test.edu.thu.util;

import edu.valtarix.global.Debug;
import edu.valtarix.util.FileOps;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class MergeScriptTest extends UnitTest {
	
	public MergeScriptTest(){
		
	}
	
	public MergeScriptTest(String name){
		super(name);
	}
	
	public void odb515(){
		File root = new File("E:/can\\odb3\\js\\odb517.1\\odb518\\odb519\\3odb520\\odb521\\odb522");
		File result=new File("e:/merge.js");
		// The appender adds to this file, so it is removed first to drop output from an earlier
		// run.
		FileUtils.remove(result);
		class FileAppender extends FileOps.Processor{
			File result;
			
			public FileAppender(File result){
				this.result=result;
			}
			
			public boolean processFile(File file){
				FileUtils.save(result,"\r\n//"+file+"\r\n",true);
				FileUtils.append(result,file);
				return false;
			}
		}
		FileOps.navigator().forDirectSub(root,new FileAppender(result));
		
		Map blocks=new HashMap();
		String text=FileUtils.loadText(result);
		int start=0,end=0;
		while((start=text.indexOf("_=['",start))>=0
					&&(end=text.indexOf("'];",start+1))>=0){
			// For "var s_=['a','b'];" start hits "_", so start+3 is the first quote and end+1 the
			// "]", giving block "'a','b'"; currentVar below runs from after the preceding space
			// through the "_", i.e. "s_".
			String block=text.substring(start+3,end+1);
			Debug.trace(block);
			List values=StringUtils.stripedSplit(block,',');
			if(values!=null){
				int currentVarStart=text.lastIndexOf(' ',start);
				String currentVar=text.substring(currentVarStart+1,start+1);
				blocks.put(currentVar,values);
			}
			start=end;
		}
		
		for(Iterator it=blocks.entrySet().iterator();it.hasNext();){
			Map.Entry entry=(Map.Entry)it.next();
			String varName=(String)entry.getKey();
			List values=(List)entry.getValue();
			int size=values.size();
			for(int i=0;i<size;i++){
				String value=(String)values.get(i);
				text=StringUtils.replace(text,varName+"["+i+"]",value);
			}
		}
		
		File f=new File("e:/final.js");
		FileUtils.save(f,text);		
		Debug.trace("odb531");
	}
	
	public static void main(String args[]){
		UnitTest.exec(new MergeScriptTest("odb515"));
	}
	

}
