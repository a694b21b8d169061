package edu.valtarix.config;

import edu.valtarix.java.IVariant;

import java.util.Collection;

/**
 * The config getter.
 */
public interface IConfigGetter extends IConfigInfo {
	/**
     * Get all variable information.
     * 
     * @return VariableInfo collection.
     */
    public Collection getVarsInfo();

	/**
	 * get config variable value.
	 * @param varName
	 * @return IVariant.
	 */
	public IVariant getVar( String varName );
}
