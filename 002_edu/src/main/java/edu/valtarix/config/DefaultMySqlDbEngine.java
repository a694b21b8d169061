/*
 * Supplies the default MySQL engine. register() files this class with DbEngineFactory under the
 * name "default", and each new instance builds its JDBC URL and account from db.default.* system
 * properties.
 */
package edu.valtarix.config;

import edu.valtarix.db.DbEngineFactory;
import edu.valtarix.db.spi.MySqlDbEngine;

public final class DefaultMySqlDbEngine extends MySqlDbEngine
{
	static Class	engineClass;
	public static void register()
	{
		if(engineClass==null)
		{
			try {
				engineClass = Class.forName("edu.valtarix.config.DefaultMySqlDbEngine");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		DbEngineFactory.registerSimple( "default", engineClass );
	}

	public DefaultMySqlDbEngine()
	{
		String server =  System.getProperty("db.default.server", "192.168.0.5");
		String port =  System.getProperty("db.default.port", "3306");
		String dbName =   System.getProperty("db.default.name", "odb11912");
		this.connStr = "jdbc:mysql://" + server + ":" + port + "/" + dbName + "?odb11752=true";
		this.user =  System.getProperty("db.default.user", "test");
		this.password =  System.getProperty("db.default.password", "odb11912");
	}
}
