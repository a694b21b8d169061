package edu.valtarix.config;

import edu.valtarix.java.IVariant;

import java.util.Collection;
import java.util.Map;

/**
 * The interface of the user config vars manager.
 */
public interface IUserVars {
	/**
	 * Get the names of the configs system vars.
	 * 
	 * @return the system vars names.
	 */
	public Collection getVarNames();

	/**
     * Get all variable information.
     * 
     * @return VariableInfo collection.
     */
    public Collection getVarsInfo();

	/**
	 * Set system vars to the config accroding to the config name.
	 * 
	 * @param name the config name.
	 * @param vars the vars.
	 */
	public void setSystemVars( String name, Map vars );
	
	/**
	 * Set user vars to the config accroding to the config name.
	 * 
	 * @param user the user.
	 * @param name the config name.
	 * @param vars the vars.
	 */
	public void setUserVars( Object user, String name, Map vars );

	/**
	 * Remove the config var by name.
	 * 
	 * @param name the var name.
	 */
	public void removeSystemVar( String name );
	
	/**
	 * Remove the user's config var by name.
	 * 
	 * @param user the user.
	 * @param name the config name.
	 */
	public void removeUserVar( Object user, String name );

	/**
	 * Remove all user vars.
	 * 
	 * @param user the user.
	 */
	public void removeUserVar( Object user );
	
	/**
	 * Remove system vars by config name.
	 * 
	 * @param name the config name.
	 */
	public void removeSystemVars( String name );
	
	/**
	 * Remove user vars by config name.
	 * 
	 * @param user the user.
	 * @param name the config name.
	 */
	public void removeUserVarsByName( Object user, String name );

    /**
     * Get the information of all variables, global ones and per-user ones.
     */
    Collection getAllVarsInfo();
    
    /**
     * Get the information of the per-user variables.
     */
    Collection getUserVarsInfo();
    
    /**
     * Get a global variable, shared by everyone.
     */
    IVariant getGlobalVar(String var);
    
    /**
     * Get a per-user variable.
     */
    IVariant getUserVar(String var);
}
