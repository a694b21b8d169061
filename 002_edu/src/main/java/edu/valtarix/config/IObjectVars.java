package edu.valtarix.config;

import java.util.Collection;
import java.util.Map;

/**
 * The interface of the object config vars manager.
 */
public interface IObjectVars {
	/**
	 * Get the names of the vars of the object config.
	 * 
	 * @return the names of the vars.
	 */
	public Collection getVarNames();

	/**
	 * Set the vars for the name config.
	 * 
	 * @param name the config name.
	 * @param vars the vars.
	 */
	public void setVars( String name, Map vars );
	
	/**
	 * Remove all the oject config vars.
	 * 
	 */
	public void removeAllVars();
	
	/**
	 * Remove the vars of the name config.
	 * 
	 * @param name the name.
	 */
	public void removeVar( String name );
}
