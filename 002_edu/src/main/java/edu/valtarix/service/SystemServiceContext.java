/*
 * Holds a replaceable process-wide IServiceContext, which starts as a SystemServiceContext,
 * together with a per-thread current path. getInstance returns whatever setServiceContext last
 * stored. The path lives in a static ThreadLocal shared by all instances, so setCurrentPath on any
 * instance changes the path every instance reports for that thread.
 */
package edu.valtarix.service;

import edu.valtarix.global.Debug;
import edu.valtarix.service.spi.odb6302;

public class SystemServiceContext extends  odb6302 {
    static IServiceContext instance = new SystemServiceContext();
    protected SystemServiceContext() {
    }

    /**
     * 设置自己的ServiceContext，否则使用默认的SystemServiceContext
     * @param svcContext the svcContext to set
     */
    public static void setServiceContext(IServiceContext svcContext) {
    	Debug.check(svcContext);
        SystemServiceContext.instance = svcContext;
    }
    
    /**
     * Starts as null for each thread; getCurrentPath reports that null as "/".
     */
    static ThreadLocal currentPath = new ThreadLocal() {
    	protected synchronized Object initialValue() {
    		return null;
    	}
    };
    /**
     * @return the currentPath
     */
    public String getCurrentPath() {
    	String path=(String)currentPath.get();
    	if(path==null)
    		path="/";
        return path;
    }

    /**
     * @param currentPath the currentPath to set
     */
    public void setCurrentPath(String currentPath) {
        SystemServiceContext.currentPath.set(currentPath);
    }

	public static IServiceContext getInstance() {
		return instance;
	}
	/**
	 * Casts the installed instance, so it works only while getInstance still returns a
	 * SystemServiceContext. After setServiceContext installs another type, this cast throws
	 * ClassCastException.
	 */
	public static void setSystemRootPath(String rootPath) {
		((SystemServiceContext)getInstance()).setRootPath(rootPath);
	}
}
