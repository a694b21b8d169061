package edu.valtarix.config;

/**
 * The interface of object config manager.
 */
public interface IObjectConfigManager {
	
	/**
	 * Get the getter of the object.
	 * 
	 * @param type
	 * @param user
	 * 
	 * @return the getter of the object.
	 */
	public IConfigGetter object(String type, Object user);
	
	/**
	 * Get the updator of the object.
	 * 
	 * @param type
	 * @param user
	 * @param updator
	 * 
	 * @return the updator of the object.
	 */
	public IConfigUpdator objectUpdator(String type,Object user,Object updator);

}
