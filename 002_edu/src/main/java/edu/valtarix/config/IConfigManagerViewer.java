package edu.valtarix.config;

import java.util.List;

/**
 * The viewer interface of config manager.
 */
public interface IConfigManagerViewer {
	
	/**
	 * List all the configs of the manager.
	 * 
	 * @return all the configs.
	 */
	public List listAllConfigs();
	
	/**
	 * List all the configs of the user.
	 * 
	 * @param user
	 * 
	 * @return user's configs.
	 */
	public List listUserConfigs( Object user );
	
	/**
	 * List all configs of system.
	 * 
	 * @return system configs
	 */
	public List listSystemConfigs();

}
