/*
 * Holds process-wide settings and does the one-time startup wiring. The public static flags and
 * rootPath are shared mutable state. mapPath resolves paths against rootPath, so it works only
 * after load has set that value. load registers the sitemap, the data-source and enum folders, the
 * database engine, the config and user managers, the web error handler and the SQL text source.
 * sysConfig and userConfig read rows from the same store and filter them by USER_ID.
 */
package edu.valtarix.config;

import edu.valtarix.app.UserFactory;
import edu.valtarix.config.spi.ConfigTableConstants;
import edu.valtarix.config.spi.DbConfigManager;
import edu.valtarix.config.util.ConfigLoader;
import edu.valtarix.db.SqlTemplate;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.spi.FileTextProducer;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.spi.VarValue;
import edu.valtarix.java.var.spi.odb1132;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.model.stg.ds.spi.MetaEnumLoader;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.spi.MemUserManager;
import edu.valtarix.web.WebEngine;
import edu.valtarix.web.site.SiteMap;
import edu.valtarix.web.util.WebDbExceptionHandler;

import java.util.HashMap;
import java.util.Map;

final public class Config {
    public static boolean debug = true;
    public static boolean debugWeb = true;
    public static boolean debugDb = true;
    public static boolean useWebTemplateCache = false;
    public static String logFileName = "/thu_log.txt";
    
    public static String DEFAULT_ID_MAP_TYPE = "id_map";
    
    /**
     * Volatile, so that the unlocked check at the top of load sees a true written by another
     * thread inside the lock.
     */
    private static volatile boolean loaded = false;
    
    public static String rootPath;
    
    /**
     * Plain concatenation with no separator added: rootPath "/web/" plus "img/a.png" gives
     * "/web/img/a.png", but rootPath "/web" would give "/webimg/a.png".
     */
    public static String mapPath(String relativePath){
        if(rootPath == null){
            throw Exceptions.code("config.CAN_err_not_initialized");
        }
        return new StringBuffer(rootPath).append(relativePath).toString();
    }
    
    /**
     * The rows without a user (USER_ID null); userConfig's rows carry their user's id.
     */
    public static IVarValueSet sysConfig() {
        odb1132 sysVar = new odb1132("default", "odb1134");
        Map cond = new HashMap(1);
        cond.put("USER_ID", null);
        sysVar.odb1139(cond);
        return sysVar;
    }
    
    /**
     * Accepts a user context, a service context or a raw id; any other object, such as a Long, is
     * returned unchanged and used as the id.
     */
    static Object getUserId(Object userObj){
        if(userObj instanceof IUserContext){
            return((IUserContext)userObj).getUserId();
        }else if(userObj instanceof IUserServiceContext){
            return((IUserServiceContext)userObj).getUserContext().getUserId();
        }else{
            return userObj;
        }
    }
    
    public static IVarValueSet userConfig(Object userObj) {
        Debug.check(userObj);
        Object userId = getUserId(userObj);
        odb1132 userVar = new odb1132("default", "odb1134");
        Map cond = new HashMap(1);
        // Here the USER_ID condition holds the resolved id. The result passes this user set and
        // sysConfig to VarValue.buildVarWithDefaultSet, with the user set first.
        cond.put("USER_ID",userId);
        userVar.odb1139(cond);
        IVarValueSet sysVar = sysConfig();
        return  VarValue.buildVarWithDefaultSet(userVar, sysVar);
    }

	static Class configClass;
	public static void load(String rootPath) {
		if (loaded) { return;}
		// configClass caches Config's Class object, so the lock taken below is on Config.class.
		Class c = configClass;
		if(c == null){
			try{
				c = Class.forName("edu.valtarix.config.Config");
			}catch(ClassNotFoundException ce){
				throw new NoClassDefFoundError(ce.getMessage());
			}
			configClass = c;
		}
		// The second test stops a thread that waited on the lock from repeating wiring that the
		// thread ahead of it already finished.
		synchronized (c) {
			if (loaded) { return;}
			Config.rootPath = rootPath;
			TreeNode sitemap = ConfigLoader.loadConfigFromResource("sitemap.xml");
			if(sitemap != null){
				SiteMap.setSiteMap(sitemap);
			}else{
				Debug.traceErr("config.CAN_no_sitemap_config");
			}
			// Sub-paths are appended directly to rootPath, so rootPath needs a trailing separator:
			// "/app/" gives "/app/_config/ds/".
			String dsPath = new StringBuffer(String.valueOf(rootPath)).append("_config/ds/").toString();
			MetaDataSourceLoader.register(dsPath);
			String enumPath = new StringBuffer(String.valueOf(rootPath)).append("_config/enum/").toString();
			MetaEnumLoader.register(enumPath);
	        DefaultOracleDbEngine.register();
	        ConfigManager.manager = new DbConfigManager("default", ConfigTableConstants.CONFIG_NAME);
	        MemUserManager.register(new UserFactory());
	        WebEngine.setErrHandler(new WebDbExceptionHandler());
	        
	        String sqlPath = new StringBuffer(String.valueOf(rootPath)).append("data/sql/").toString();
	        SqlTemplate.setProducer(new FileTextProducer(sqlPath));
	        
			// Set only after every registration returns, so if any step throws, loaded stays false
			// and the next call runs the whole sequence again.
			loaded = true;
		}
	}
	
	
	
}
