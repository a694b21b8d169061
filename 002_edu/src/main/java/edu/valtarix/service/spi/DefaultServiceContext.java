/*
 * Keeps root and current path in plain fields shared by every thread using the instance. The root
 * starts as BaseConfig.getRootPath() and the current path as "/".
 */
package edu.valtarix.service.spi;

import edu.valtarix.config.BaseConfig;
import edu.valtarix.global.Debug;


public class DefaultServiceContext extends AbstractServiceContext
{
	protected String rootPath = "/";
  protected String currentPath = "/";
  
  public DefaultServiceContext()
  {
  	rootPath = BaseConfig.getRootPath();
  	currentPath = "/";
  }
  
	public void setRootPath(String path)
	{
		// The trailing slash is needed because getRealPath appends paths with their leading slash
		// removed.
		Debug.check(path != null && path.endsWith("/"), "service.CAN_err_invalid_root_path");
		this.rootPath = path;
	}

	public String getCurrentPath()
	{
		return currentPath;
	}

	public String getRealRootPath()
	{
		return rootPath;
	}

	public void setCurrentPath(String path)
	{
		Debug.check(path.startsWith("/"));
		currentPath = path;
	}
}
