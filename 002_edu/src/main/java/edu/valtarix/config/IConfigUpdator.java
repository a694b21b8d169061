package edu.valtarix.config;

/**
 * The config updator.
 */
public interface IConfigUpdator {
	
	/**
	 * Get the config update method of the var.
	 */
	public String getConfigMethod(String varName);
	
	/**
	 * Changes one var by name; removeVar and removeAllVar delete vars.
	 */
	public void setVar(String name, Object value);
    
    public void removeVar(String varName);
    
    public void removeAllVar();
}
