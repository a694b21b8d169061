/*
 * Runs admin tasks over the data-source XML files under configPath, each by handing a FileHandler
 * to FileTool.navigate and then reading what that handler gathered. initIdMap collects id-map
 * names and sets up an id base for each one on the database engine named by dbEngineName. The
 * other tasks return their checker or collector for the caller to read. configPath comes from the
 * constructor or setter, and dbEngineName defaults to "default".
 */
package edu.valtarix.tools.ds;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.tools.file.ErrorCollector;
import edu.valtarix.tools.file.FileHandler;
import edu.valtarix.tools.file.FileTool;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DsAdmin {

    File configPath;
    String dbEngineName = "default";

    public DsAdmin(File configPath){
        setConfigPath(configPath);
    }

    public void setConfigPath(File configPath) {
        this.configPath = configPath;
    }

    public void setDbEngineName(String dbEngineName) {
        // Debug.check runs on the name before it replaces the engine that later initIdMap calls
        // use.
        Debug.check(dbEngineName);
        this.dbEngineName = dbEngineName;
    }

    public void initIdMap(boolean reinit, int startNum){
        DsIdMapCollector col = new DsIdMapCollector();
        FileTool.navigate(configPath, col);
        Set names = col.getNames();
        if(names == null){
            Debug.traceErr("ds.CAN_err_no_id_map::" + configPath);
            return;
        }
        TransactionMode db = new TransactionMode(dbEngineName);
        // The names come from a TreeSet, so each base is set up once and in sorted order. A single
        // TransactionMode is used for all of them, each with the same startNum.
        for(Iterator it=names.iterator();it.hasNext();){
            String name = (String)it.next();
            db.initIdBase(name, startNum);
        }
    }

    public ErrorCollector checkDs(){
        ErrorCollector ec = new ErrorCollector();
        FileHandler fh = new DsCheckHandler().errorCollector(ec);
        FileTool.navigate(configPath, fh);
        return ec;
    }

    public DsTableCollector collectTables(){
        DsTableCollector dsCol = new DsTableCollector();
        FileTool.navigate(configPath, dsCol);
        return dsCol;
    }

    public DsConfigViewer collectDsConfig(){
        DsConfigViewer cv = new DsConfigViewer();
        FileTool.navigate(configPath, cv);
        return cv;
    }

    public List generateViewSql(){
        return null;
    }
}
