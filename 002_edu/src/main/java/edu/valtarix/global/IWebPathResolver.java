package edu.valtarix.global;

/**
 * Resolve the path that is according to web application context path.
 */
public interface IWebPathResolver{
	/**
	 * Each method maps an application-relative path differently.
	 */
	public String getRealPath(String path);
	public String getExternalPath(String path);
	public String getAbsolutePath(String path);
	public String getContextPath();
}
