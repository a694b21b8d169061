package edu.valtarix.config;

/**
 * The manager of the configs system.
 */
public interface IConfigManager {
	
	/**
	 * Get the system config getter.
	 * 
	 * @return IConfigGetter.
	 */
	public IConfigGetter system();

	/**
	 * Get the user config getter.
	 * 
	 * @param user
	 * 
	 * @return IConfigGetter.
	 */
	public IConfigGetter user(Object user);
	
	/**
	 * Get the system config updator.
	 * 
	 * @param updator
	 * 
	 * @return IConfigUpdator.
	 */
	public IConfigUpdator systemUpdator(Object updator);
	
	/**
	 * Get the user config updator.
	 * 
	 * @param user
	 * @param updator
	 * 
	 * @return IConfigUpdator.
	 */
	public IConfigUpdator userUpdator(Object user,Object updator);

}
