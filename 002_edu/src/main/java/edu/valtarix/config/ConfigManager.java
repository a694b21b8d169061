package edu.valtarix.config;

import edu.valtarix.config.spi.odb11894;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The config manager which handles
 * the configs operation of the system .
 */
public class ConfigManager {

	/**
	 * The delegating methods below throw NullPointerException while these fields are null.
	 */
	static IConfigManager manager;
	static IObjectConfigManager objectManager;

	/**
	 * Get the config manager.
	 * 
	 * @return IConfigManager
	 */
	public static IConfigManager manager() {
		return manager;
	}

	/**
	 * Get the object config manager.
	 * @return IObjectConfigManager
	 */
	public static IObjectConfigManager objectManager() {
		return objectManager;
	}

	/**
	 * Get the user config.
	 * 
	 * @param user
	 * 
	 * @return the user config.
	 */
	public static IConfigGetter user(Object user) {
		return manager.user(user);
	}

	/**
	 * Get the system config.
	 * 
	 * @return IConfigGetter.
	 */
	public static IConfigGetter system() {
		return manager.system();
	}

	/**
	 * Get the user config updator.
	 * 
	 * @param user
	 * @param updater
	 * 
	 * @return the user config updator.
	 */
	public static IConfigUpdator userUpdator(Object user, Object updater) {
		return manager.userUpdator(user, updater);
	}

	/**
	 * Get the system config updator.
	 * 
	 * @param updater
	 * 
	 * @return the system config updator.
	 */
	public static IConfigUpdator systemUpdator(Object updater) {
		return manager.systemUpdator(updater);
	}

	/**
	 * Get the config manager viewer.
	 * 
	 * @return IConfigManagerViewer.
	 */
	public static IConfigManagerViewer viewer() {
		// Returns null when the manager lacks the viewer capability; callers must check.
		return (manager instanceof IConfigManagerViewer) ? (IConfigManagerViewer) manager
				: null;
	}

	/**
	 * Get the getter of object config.
	 */
	public static IConfigGetter object(String type, Object user) {
		return objectManager.object(type, user);
	}

	/**
	 * Get the updator of object config.
	 */
	public static IConfigUpdator objectUpdator(String type, Object user,
			Object updater) {
		return objectManager.objectUpdator(type, user, updater);
	}

	/**
	 * Get the viewer of object config.
	 */
	public static IObjectConfigViewer objectViewer() {
		// Returns null when the object manager does not also implement IObjectConfigViewer.
		return (objectManager instanceof IObjectConfigViewer) ? (IObjectConfigViewer) objectManager
				: null;
	}

	/**
	 * Get the user variables manager.
	 * 
	 * @return the user variables manager.
	 */
	public static IUserVars userVars() {
		// Returns null when the manager does not also implement IUserVars.
		return (manager instanceof IUserVars) ? (IUserVars) manager : null;
	}

	/**
	 * Get the object variables manager.
	 * 
	 * @return the object variables manager.
	 */
	public static IObjectVars objectVars() {
		return (objectManager instanceof IObjectVars) ? (IObjectVars) objectManager
				: null;
	}

	static Class managerClass;
	/**
	 * Get the properties configuration by property file.
	 */
	public static IConfigGetter props( String name ) {
		if(managerClass==null){
			try {
				managerClass = Class.forName("edu.valtarix.config.ConfigManager");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Class.getResourceAsStream resolves a name without a leading '/' against the
		// edu/valtarix/config package, and one with '/' against the classpath root.
		InputStream is = managerClass.getResourceAsStream( name );

		// A missing resource yields null, not an empty getter.
		if ( is == null )
			return null;

		Properties props = new Properties();
		try
		{
			props.load( is );
		}
		catch ( IOException e )
		{
			// Read errors are rethrown; a failure to close the stream is ignored.
			throw Exceptions.source( e );
		}
		finally
		{
			try
			{
				is.close();
			}
			catch ( Exception e )
			{
			}
		}

		return new odb11894( props );
	}
}
