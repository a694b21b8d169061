/*
 * For each visited file that DsTool.loadDs turns into a data source, runs DsTool.checkDs; files
 * that give null are skipped.
 */
package edu.valtarix.tools.ds;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.tools.file.FileHandler;

import java.io.File;

public class DsCheckHandler extends FileHandler {

    public void doProcess(File filename){
        IDataSource ds = DsTool.loadDs(filename);
        if(ds == null)
            return;
        DsTool.checkDs(ds);
    }

}
