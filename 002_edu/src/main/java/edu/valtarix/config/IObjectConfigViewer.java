package edu.valtarix.config;

import java.util.List;

/**
 * The interface of the object config viewer.
 */
public interface IObjectConfigViewer {
	
	/**
	 * List all the object configs.
	 * 
	 * @return all the object configs.
	 */
	public List listAllObjectConfigs();
	
	/**
	 * List the object configs of the type and object id.
	 * 
	 * @param type
	 * @param objectId
	 * @return the configs.
	 */
	public List listObjectConfigs( String type, Object objectId );

}
