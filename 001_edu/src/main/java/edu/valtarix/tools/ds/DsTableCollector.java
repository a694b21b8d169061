/*
 * Collects the table name and view name of each visited data-source file into one sorted set,
 * skipping nulls. Because getViewName falls back to the table name, a file without a view adds
 * just one entry. toString turns commas into line breaks.
 */
package edu.valtarix.tools.ds;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.tools.file.FileHandler;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

public class DsTableCollector extends FileHandler {

    Set names = new TreeSet();

    public Set getTables() {
        return names;
    }

    public void doProcess(File filename){
        IDataSource ds = DsTool.loadDs(filename);
        if(ds == null)
            return;
        String name = DsTool.getTableName(ds);
        String view = DsTool.getViewName(ds);
        if(name != null)
            names.add(name);
        if(view != null)
            names.add(view);
    }

    public String toString(){
        String str = names.toString();
        str = StringUtils.replace(str, ",", "\r\n");
        return str;
    }


}
