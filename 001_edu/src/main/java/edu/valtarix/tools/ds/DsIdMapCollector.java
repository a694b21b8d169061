/*
 * Collects the distinct id-map names that DsTool.getIdMap finds across visited data-source files
 * into a sorted set; null names are never added. toString prints one name per line by turning the
 * set's commas into line breaks.
 */
package edu.valtarix.tools.ds;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.tools.file.FileHandler;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

public class DsIdMapCollector extends FileHandler {
    Set names = new TreeSet();

    public Set getNames() {
        return names;
    }

    public void doProcess(File filename){
        IDataSource ds = DsTool.loadDs(filename);
        if(ds == null)
            return;
        String name = DsTool.getIdMap(ds);
        if(name != null)
            names.add(name);
    }

    public String toString(){
        String str = names.toString();
        str = StringUtils.replace(str, ",", "\r\n");
        return str;
    }


}
