package edu.valtarix.config;

import edu.valtarix.config.util.ConfigLoader;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.spi.odb1132;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.user.IUserContext;
import edu.valtarix.web.site.SiteMap;

/**
 * The global configuration of the application.
 */
public final class Config extends BaseConfig{
	/**
	 * Kept apart from BaseConfig's flag; load and doLoad each run once on their own.
	 */
	private static volatile boolean loaded = false;
	
	/**
	 * The deploy root path of the application,
	 * e.g. E:/deploy/YouWeb or YouWeb
	 */
	public static String rootPath="/";

	/**
	 * Get files under relative path of root path.
	 */
	public static String mapPath(String path) {
		// Plain concatenation with no separator, so rootPath must end with one. Example: "/web/" +
		// "a.xml" gives "/web/a.xml".
		if (rootPath == null)
			throw Exceptions.code(
					"config.CAN_err_not_initialized");
		return rootPath + path;
	}

	/**
	 * Get system configuration information.
	 */
	public static IVarValueSet sysConfig() 
	{
		return new odb1132("default", "odb1134" );
	}

	/**
	 * get the user id from the user instance.
	 * If the object is a IUserContext or IUserServiceContext then return the user's identity.
	 * Otherwise return itself.
	 *
	 * @param user
	 */
	static Object getUserId(Object user) {
		// Unwraps a user or service context to its user id; any other object, null included, is
		// returned as is.
		if(user instanceof IUserContext)
			return ((IUserContext)user).getUserId();
		else if(user instanceof IUserServiceContext)
			return ((IUserServiceContext)user).getUserContext().getUserId();
		return user;
	}

	static Class configClass;
	
	/**
	 * Load the sitemap configuration and register the default database engine.
	 */
	public static void load(String rootPath) {
		if (loaded)
			return;

		if(configClass==null)
		{
			try {
				configClass = Class.forName("edu.valtarix.config.Config");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		synchronized(configClass)
		{
			// Checked again under the lock so only one caller loads the sitemap and registers the
			// engine.
			if (loaded)
				return;
			// Replaces the "/" default before anything is built from rootPath.
			Config.rootPath=rootPath;
			// Load sitemap.
			TreeNode sitemap = ConfigLoader.loadConfigFromResource( "sitemap.xml" );
			// A missing sitemap is only traced; loading carries on.
			if(sitemap!=null)
			{
				SiteMap.setSiteMap(sitemap);
			}
			else
			{
				Debug.trace("config.CAN_no_sitemap_config");
			}
			String configPath= rootPath + "_config/ds/";
			configPath= rootPath + "_config/enum/";
			
			// Register data source connectors.
			DefaultSqlServerDbEngine.register();
			loaded = true;
		}
	}
}
