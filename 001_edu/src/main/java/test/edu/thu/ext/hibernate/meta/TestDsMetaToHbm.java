/*
 * Converts every .xml data source description in a fixed local directory into a Hibernate mapping
 * file under /meta/hbm, named after the source file with ".hbm.xml" appended.
 */
package test.edu.thu.ext.hibernate.meta;

import edu.valtarix.ext.hibernate.meta.DsMetaToHbm;
import edu.valtarix.util.FileOps;
import edu.valtarix.util.FileOps.Processor;

import java.io.File;

import test.UnitTest;

public class TestDsMetaToHbm extends UnitTest 
{
     public void testTransform()
     {
    	 File configDir = new File("D:\\zj\\oasis\\defaultroot\\_config\\ds\\wf");
    	 FileOps.navigator().forEach(configDir,new Processor(){
    		 public boolean processFile(File file)
    		 {
    			 // Files without the .xml suffix are skipped before any output file is named.
    			 if( ! file.getName().endsWith(".xml") )
    			 {
    				 return false;
    			 }
    			 
    			 File hbmFile = new File("/meta/hbm",file.getName()+".hbm.xml");
    			 DsMetaToHbm dmh = new DsMetaToHbm();
    			 dmh.transform(file, hbmFile);
    			 
    			 return false;
    		 }
    	 });
     }
     
}
