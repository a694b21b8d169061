/*
 * Keeps root and current path per thread, so one shared context resolves relative paths
 * differently on each thread. Both start as "/" on every thread.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;


public class ThreadLocalServiceContext extends AbstractServiceContext
{
	/**
	 * Each thread sees "/" as its real root until rootPathLocal is set for that thread.
	 */
	protected ThreadLocal rootPathLocal = new ThreadLocal(){
		protected Object initialValue()
    {
	    return "/";
    }
	};
	protected ThreadLocal currentPathLocal = new ThreadLocal(){
		protected Object initialValue()
    {
	    return "/";
    }
	};
	
	public String getCurrentPath()
	{
		return (String)currentPathLocal.get();
	}

	public String getRealRootPath()
	{
		return (String)rootPathLocal.get();
	}

	public void setCurrentPath(String path)
	{
		Debug.check(path.startsWith("/"));
		currentPathLocal.set(path);
	}
}
