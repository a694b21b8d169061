package edu.valtarix.set.odb2087;

import java.util.Collection;
import java.util.Map;

/**
 * Variable scopes whose current scope can be pushed with a given map; the base variables are
 * those of the outermost scope.
 */
public interface ScopedArgs extends VarScopes {

    Map getVars();

    /**
     * Pushes vars as the new scope and copies the importedVars from the current scope into it.
     */
    void push(Map vars, Collection importedVars);

    Map getBaseVars();
}
