/*
 * Resolves resource paths for a service context. Paths starting with "classpath:" go to odb1822
 * unchanged. Other paths are made absolute against the current path, normalized and appended under
 * the real root directory. Subclasses decide where root and current path are stored, and paths
 * meant for outside get contextPath prepended.
 */
package edu.valtarix.service.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.ICloneable;
import edu.valtarix.global.odb1821;
import edu.valtarix.global.odb3349;
import edu.valtarix.global.odb879;
import edu.valtarix.model.stg.odb1776;
import edu.valtarix.model.stg.odb6318;
import edu.valtarix.model.stg.spi.odb6319;
import edu.valtarix.model.stg.util.odb1822;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.user.IUserContext;
import edu.valtarix.util.FileUtils;
import edu.valtarix.util.UrlUtils;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;


public abstract class AbstractServiceContext implements IUserServiceContext,
	odb1776, odb1821, odb879, odb3349, ICloneable
{
	public transient IUserContext userContext;
	
  protected transient String contextPath = "";
  
  public IUserContext getUserContext() {
  	return userContext;
  }
  
  /**
   * Returns the same instance, so a clone shares userContext and contextPath.
   */
  public Object clone()
  {
  	return this;
  }

	public boolean isClassPath(String path)
  {
		if(path == null)
			return false;
		return path.startsWith("classpath:");
  }
	
	public odb6318 getResourceMoniker(String path)
	{
		return new odb6319(getRealPath(path));
	}

	/**
	 * Claims every path, classpath or file.
	 */
	public boolean canHandle(String path)
  {
  	return true;
  }
  
	public boolean existsResource(String path)
	{
		if(isClassPath(path))
			return odb1822.exists(path);
		
		File file = new File(getRealPath(path));
		return file.exists();
	}
	
  /**
   * A missing file is traced and yields null rather than an exception; loadTextResource does the
   * same.
   */
  public InputStream loadBinaryResource(String path)
  {
		if(isClassPath(path))
			return odb1822.odb6320(path);
		
		try
    {
	    return new FileInputStream(getRealPath(path));
    } catch (FileNotFoundException err)
    {
    	Debug.trace(err);
			return null;
    }
  }

	public Reader loadTextResource(String path)
	{
		if(isClassPath(path))
			return odb1822.loadText(path);
		
		try
    {
	    return new FileReader(getRealPath(path));
    } catch (FileNotFoundException err)
    {
    	Debug.trace(err);
			return null;
    }
	}

  public abstract String getRealRootPath();

  public abstract void setCurrentPath(String path);

  public abstract String getCurrentPath();
  
	/**
	 * Returns the previous current path so a caller can restore it. A classpath path leaves the
	 * current path unchanged.
	 */
	public String changeCurrentPath(String path)
	{
		if(isClassPath(path))
			return getCurrentPath();
		
		String oldPath = getCurrentPath();
		path = getAbsolutePath(path);
		setCurrentPath(path);
		
		return oldPath;
	}
	
	/**
	 * Null or empty gives "/". A relative path is appended to UrlUtils.getPath of the current path
	 * before normalizing.
	 */
	public String getAbsolutePath(String path)
	{
		if(isClassPath(path))
			return path;
		
		if(path == null || path.length() <= 0)
			return "/";
		
		if(path.charAt(0) == '/')
			return UrlUtils.normalize(path);
		else
			return UrlUtils.normalize(UrlUtils.getPath(getCurrentPath())+path);
	}
	
  /**
   * With contextPath "/app", the result is "/app" followed by the absolute form of the path. A
   * null contextPath adds nothing.
   */
  public String getExternalPath(String path)
  {
  	if(isClassPath(path))
  		return path;
  	
  	if(contextPath == null)
  		return getAbsolutePath(path);
  	return contextPath+getAbsolutePath(path);
  }
  
	public String getContextPath()
	{
		return contextPath;
	}
	
	public void setContextPath(String contextPath)
	{
		this.contextPath = contextPath;
	} 
	
	/**
	 * substring(1) drops the leading slash of the absolute path, so root "/data/" and "/a/b.xml"
	 * give "/data/a/b.xml". The root therefore needs a trailing slash.
	 */
	public String getRealPath(String path)
	{
		if(isClassPath(path))
			return path;
		
		path = getAbsolutePath(path);
		return getRealRootPath()+path.substring(1);
	}
	
	public File getFile(String path)
	{
		return new File(getRealPath(path));
	}
	
  public TreeNode loadXml(String path)
  {
  	if(isClassPath(path))
  		return odb1822.loadXml(path);
  	
  	String realPath = getRealPath(path);
  	return DomToTree.getInstance().allowText(true).transform(new File(realPath));
  }
  
	/**
	 * The path must name a directory, ending in "/"; the temp file is created inside its real
	 * location.
	 */
	public File createTempFile(String path)
	{
		Debug.check(path.endsWith("/"), "web.CAN_err_path_should_end_with_slash");
		String realPath = getRealPath(path);
		return FileUtils.createTempFile(new File(realPath));
	}
	
	public void dump() {
	}
}
