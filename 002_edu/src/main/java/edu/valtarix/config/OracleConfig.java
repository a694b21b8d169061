/*
 * Preset database engine settings. The constructor joins a fixed prefix, host, port and database
 * name with colons into an Oracle JDBC connection string, then sets the user and password the
 * engine connects with.
 */
package edu.valtarix.config;

import edu.valtarix.db.spi.Db2DbEngine;

public final class OracleConfig extends Db2DbEngine {
    
    public OracleConfig() {
    	String host="odb11909";
		String port= "1521";
		String databaseName="odb11910";
        connStr = new StringBuffer("jdbc:oracle:"
                + "odb1267" + ":@").append(host).append(":").append(port).append(":").append(databaseName).toString();
        user = "odb9000";
        password = "odb11911";
    }
    
}
