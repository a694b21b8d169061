/*
 * Lists variable info, sets a scope's variables from a map, and removes variables by name or by
 * type.
 */
package edu.valtarix.config;

import java.util.Collection;
import java.util.Map;

public interface IVarsManager {
    
    Collection getVarsInfo();
    
    void setVars(String scope, Map vars);
    
    void removeVar(String varName);
    
    void removeVarsByType(String type);
}
