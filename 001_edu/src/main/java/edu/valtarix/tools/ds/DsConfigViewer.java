/*
 * Gathers one line per visited data-source file: its path, table name and view name, separated by
 * four spaces. toString turns the list's commas into line breaks so that each entry prints on its
 * own line.
 */
package edu.valtarix.tools.ds;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.tools.file.FileHandler;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DsConfigViewer extends FileHandler {
    List infos = new ArrayList();

    public void doProcess(File filename){
        IDataSource ds = DsTool.loadDs(filename);
        if(ds == null)
            return;
        String str = filename.toString();
        str += "    " + DsTool.getTableName(ds);
        str += "    " + DsTool.getViewName(ds);
        str += "\r\n";
        infos.add(str);
    }

    public String toString(){
        String str = infos.toString();
        str = StringUtils.replace(str, ",", "\r\n");
        return str;
    }
}
