package edu.valtarix.global;

/**
 * Context that knows the web application's context path.
 */
public interface ContextPathAware{
	public String getContextPath();
}
