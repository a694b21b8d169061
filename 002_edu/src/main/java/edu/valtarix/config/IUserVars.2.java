package edu.valtarix.config;

import edu.valtarix.java.IVariant;

import java.util.Collection;

/**
 * Reads variables at two levels: global ones shared by everyone, and per-user ones.
 */
public interface IUserVars {
    
    Collection getAllVarsInfo();
    
    Collection getUserVarsInfo();
    
    IVariant getGlobalVar(String var);
    
    IVariant getUserVar(String var);
}
