package edu.valtarix.config;

import java.util.List;

/**
 * The viewer interface of
 * the configuration manager.
 */
public interface IConfigViewer {
	
	/**
	 * List all the configs information.
	 * 
	 * @return all the configs information.
	 */
	public List listAllConfig();
	
}
