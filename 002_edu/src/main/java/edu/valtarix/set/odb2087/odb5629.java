package edu.valtarix.set.odb2087;

import java.util.Map;

/**
 * Variables kept in a stack of frames, with lookups across the frames.
 */
public interface odb5629 extends VariableContext {

    /**
     * The variables of the root frame, the same as getRootVars.
     */
    Map odb5630();

    /**
     * The variables of the frame below the current one, the same as getParentVars.
     */
    Map odb5631();

    /**
     * True if any frame holds key, the same as containsVar.
     */
    boolean odb5633(Object key);

    /**
     * The value of key in the innermost frame holding it, the same as getVar.
     */
    Object odb5634(Object key);
}
