package edu.valtarix.set.odb2087;

import edu.valtarix.set.Environment;

import java.util.Collection;
import java.util.Map;

/**
 * Variables kept in a stack of frames, from the root frame to the current one.
 */
public interface VariableContext extends Environment {

    //-Root--------------------------------------------------------------------
    Map getRootVars();

    //-Levels------------------------------------------------------------------
    Map getParentVars();

    /**
     * Number of frames, root included.
     */
    int depth();

    /**
     * In VarStack, level 0 is the root and a negative level counts back from the top.
     */
    Map getVars(int level);

    //-current-----------------------------------------------------------------
    Map getVars();

    /**
     * True even when key maps to null. getVar alone cannot tell a null value from an absent key.
     */
    boolean containsVar(Object key);

    Object getVar(Object key);

    //-Frame operations--------------------------------------------------------
    /**
     * Pushes a variables map and eventually a list of import vars
     * @param vars the map of variables
     * @param importedVars variables imported from current level
     */
    void push(Map vars, Collection importedVars);

    /**
     * Pushes a newly allocated variables map
     */
    void push();

    /**
     * Pops a variables map
     */
    void pop();

    /**
     * Push a level sharing variables with the parent's one.
     */
    void pushShared();

    /**
     * Pop a variables map. The map is keep, not recycled
     */
    void popKeep();
}
