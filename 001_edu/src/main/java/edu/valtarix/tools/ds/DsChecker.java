/*
 * Command-line runner that walks one data-source directory three times. The first pass checks each
 * data source, the second traces the collected table and view names, and the third traces one info
 * line per file. The error collector is traced in finally, so errors gathered before an exception
 * still print. main loads Config first, and a first argument replaces the fixed default directory.
 */
package edu.valtarix.tools.ds;

import edu.valtarix.config.Config;
import edu.valtarix.global.Debug;
import edu.valtarix.tools.file.ErrorCollector;
import edu.valtarix.tools.file.FileHandler;
import edu.valtarix.tools.file.FileTool;

import java.io.File;

public class DsChecker implements Runnable {

    String dsPath = "d:/_config/ds/";

    public void run(){
        ErrorCollector ec = new ErrorCollector();
        try {
        FileHandler fh = new DsCheckHandler().errorCollector(ec);
        FileTool.navigate(new File(dsPath), fh);

        DsTableCollector dsCol = new DsTableCollector();
        FileTool.navigate(new File(dsPath), dsCol);
        Debug.trace(dsCol);

            DsConfigViewer cv = new DsConfigViewer();
            FileTool.navigate(new File(dsPath), cv);
            Debug.trace(cv);
        }
        finally{
            Debug.trace(ec);
        }
    }

    public static void main(String[] args) {
        new Config();
        Config.load("/");
        DsChecker checker = new DsChecker();
        if (args.length > 0)
            checker.dsPath = args[0];
        checker.run();
    }

}
