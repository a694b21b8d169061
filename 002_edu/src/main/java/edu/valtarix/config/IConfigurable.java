package edu.valtarix.config;

/**
 * Objects which implements this interface can
 * be configured with a config info object.
 */
public interface IConfigurable {

	/**
	 * Configure
	 * @param cfg the config info
	 */
	public void setConfig(IConfigInfo cfg);
}
