package edu.valtarix.config;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.ObjectResolver;
import edu.valtarix.java.Variant;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * The base class of configuration, it manages run-time configurations for witrix biz
 * engine.
 */
public class BaseConfig {

	// Default configuration file used by BaseConfig.
	public static String configFile = "witrix_config.properties";

	// Vars of the config.
	static Properties vars;
	
	// Tasks to run after config info loads.
	static List tasks = new Vector();

	// Root physical path of current web application.
	public static final String KEY_ROOT_PATH = "global.root_path";

	// Whether we are debugging.
	public static final String KEY_DEBUG = "global.debug";

	// Log file 
	public static final String KEY_LOG_FILE = "global.log_file";
	
	// Whether to use template cache or not.
	public static final String KEY_TPL_USE_CACHE = "web.tpl.use_cache";

	// Whether to use compiled template or not.
	public static final String KEY_TPL_USE_COMPILED = "web.tpl.use_compiled";

	// Config key of the DbId map name.
	public static final String KEY_DB_ID_MAP = "db.id_map";

	// Config key of root config path.
	public static final String KEY_CONFIG_PATH = "global.config_path";

	public static final String KEY_TEMP_PATH = "global.temp_path";
	
	// Name of the config var resovler.
	public static final String CONFIG_RESOLVER_NAME = "$config";

	// Default config root path.
	public static final String DEFAULT_CONFIG_PATH = "/_config";

	// Whether doLoad has completed.
	static volatile boolean loaded = false;
	static {
		// Loaded once from the classpath when the class initializes. Changing configFile
		// afterwards has no effect, and a missing file leaves an empty Properties.
		vars=getProperties(configFile);
			
		if(vars==null)
			vars=new Properties();
		
		// Defaults apply only when the file does not set these keys.
		if(!vars.containsKey(KEY_ROOT_PATH))
		{
			setVar( KEY_ROOT_PATH, "/" );
		}
		if(!vars.containsKey(KEY_TEMP_PATH))
		{
			setVar(KEY_TEMP_PATH, System.getProperty("java.io.tmpdir"));
		}
		// Makes the config vars reachable to resolvers under "$config".
		ObjectResolver	.register(CONFIG_RESOLVER_NAME, new BaseConfig());
		
	}
	
	static Class configClass;
	/**
	 * @return Returns the vars.
	 */
	public static Properties getVars() {
		return vars;
	}
	
	public static IVariant var(String key) {
		return Variant.valueOf(vars.get(key));
	}

	public static Object getVar(String key) {
		return vars.get(key);
	}
	
	/**
	 * Returns null when the resource is absent. An IOException while reading is swallowed,
	 * returning whatever was read so far.
	 */
	public static Properties getProperties(String configFile )
	{
		if(configClass==null)
		{
			try {
				configClass = Class.forName("edu.valtarix.config.BaseConfig");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		// The name is resolved from the class loader root, so it takes no leading '/'.
		InputStream is = configClass.getClassLoader().getResourceAsStream(configFile);

		if (is== null){ 
			return null;
		}
		Properties props = new Properties();
		try {
			props.load(is);
		} catch (IOException e) {

		} finally {
			IoUtils.safeClose( is );
		}

		return props;
	}

	public static String getRootPath() 
	{
		return (String)vars.get(KEY_ROOT_PATH);
	}
	
	public static String getTempPath() 
	{
		return (String)vars.get(KEY_TEMP_PATH);
	}

	/**
	 * Joins the temp path and strPath with exactly one '/'. Example: "/tmp" and "/a.txt" give
	 * "/tmp/a.txt". Throws when no temp path is set; only one leading '/' is removed.
	 */
	public static String getTempPath( String strPath ) 
	{
		String	strTemp = getTempPath();
		if( strTemp == null )
			throw Exceptions.code( "odb11865.CAN_err_no_temp_path" );

		if( !strTemp.endsWith( "/" ) )
		{
			strTemp = strTemp + "/";
		}
		
		if( strPath.startsWith( "/" ) )
		{
			strPath = strPath.substring( 1 );
		}
		
		return strTemp + strPath;
	}

	public static void setTempPath(String strPath)
	{
		setVar(KEY_TEMP_PATH,strPath);
	}
	
	/**
	 * Set web application's root physical path.
	 * 
	 * @param rootPath
	 */
	public static void setRootPath(String rootPath) {
		setVar( KEY_ROOT_PATH, rootPath );
	}

	/**
	 * Get current config path.
	 */
	public static String getConfigPath() 
	{
		String s = (String)vars.get(KEY_CONFIG_PATH);

		return s==null ? DEFAULT_CONFIG_PATH : s ;
	}

	/**
	 * Set config path.
	 * 
	 * @param configPath
	 */
	public void setConfigPath(String configPath) {
		setVar( KEY_CONFIG_PATH, configPath );
	}

	/**
	 * are we debugging.
	 */
	public static boolean isDebugOn() {
		// Debugging is on unless global.debug is set otherwise.
		return var(KEY_DEBUG).booleanValue(true);
	}
	
	/**
	 * Get the log file's path
	 * 
	 * @return the log file's path
	 */
	public static String getLogFilePath() {
		return (String)getVar(KEY_LOG_FILE);
	}
	
	/**
	 * are we using web app template cache.
	 */
	public static boolean isUseWebTplCache() {
		return var(KEY_TPL_USE_CACHE).booleanValue(false);
	}

	/**
	 * whether to use compiled template.
	 */
	public static boolean isUseCompiledTpl() {
		return var(KEY_TPL_USE_COMPILED).booleanValue(false);
	}

	/**
	 * Set var.
	 * 
	 * @param key
	 * @param obj
	 */
	public static void setVar(String key, Object obj) {
		// Properties is a Hashtable, so a null key or value throws NullPointerException. Replacing
		// an existing value is traced.
		Object o = vars.put(key, obj);
		if (o != null) {
			Debug.trace("config.CAN_override_config_var::"
				+ key + "," + obj + "," + o);
		}
	}

	/**
	 * Add a task to run after configs init.
	 * 
	 * @param task
	 */
	public static void addTask(Runnable task) {
		Debug.check(task);
		tasks.add(task);
	}

	/**
	 * Load config file.
	 */
	public static void doLoad(String rootPath) {
		if (loaded)
			return;

		if(configClass==null)
		{
			try {
				configClass = Class.forName("edu.valtarix.config.BaseConfig");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		synchronized (configClass) {
			// Checked again under the lock so concurrent callers set the root and run tasks only
			// once.
			if (loaded)
				return;

			// "/" is skipped because it is already the default.
			if ( rootPath != null && !rootPath.equals( "/" ) )
			{
				setVar(KEY_ROOT_PATH, rootPath);
			}
			
			// Tasks run before loaded is set, so a task that throws leaves loading to be retried.
			runTasks();

			loaded = true;
		}
	}

	/**
	 * Run tasks which stored by addTask().
	 */
	public static void runTasks() {
		if(configClass==null)
		{
			try {
				configClass = Class.forName("edu.valtarix.config.BaseConfig");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		synchronized (configClass) {
			// Run tasks.
			if (tasks.isEmpty())
				return;

			// Iterates a snapshot so the list can be changed during the loop. Each task is removed
			// only after it runs, so a throwing task and those after it stay queued for the next
			// call.
			Runnable[] tasksArr = (Runnable[]) tasks.toArray(new Runnable[0]);
			int m = tasksArr.length;
			for (int i = 0; i < m; i++) {
				Runnable task = tasksArr[i];
				task.run();
				tasks.remove(task);
			}
		}
	}

}
