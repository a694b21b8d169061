package edu.valtarix.config;

import edu.valtarix.db.DbEngineFactory;
import edu.valtarix.db.spi.OracleDbEngine;

public final class DefaultOracleDbEngine extends OracleDbEngine
{
	static Class	engineClass;
	/**
	 * Connection settings are fixed here, except the account, which the db.default.user and
	 * db.default.password settings give; the URL takes the form jdbc:oracle:...@server:port:sid.
	 */
	public DefaultOracleDbEngine()
	{
		String driver = "odb11916";
		String server =  "odb314";
		String port =  "1521";
		String sid =   "odb11910";
		this.connStr = "jdbc:oracle:odb1267:@" + server + ":" + port + ":" + sid;
		this.user =  System.getProperty("db.default.user", "odb9000");
		this.password =  System.getProperty("db.default.password", "odb11911");
	}

	public static void register()
	{
		if(engineClass==null)
		{
			try {
				engineClass = Class.forName("edu.valtarix.config.DefaultOracleDbEngine");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		// Registers the class, not an instance, as the pool named "default".
		DbEngineFactory.registerPool( "default", engineClass, 5, 10, 30000 );
	}
}
