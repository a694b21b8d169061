/*
 * Adapts VarStack to both interfaces by forwarding the odb5629 lookups and getBaseVars to
 * inherited VarStack methods, so one stack of frames serves callers of either interface.
 */
package edu.valtarix.set.odb2087;

import java.util.Map;

/**
 * VarStack seen as odb5629 and as ScopedArgs.
 */
public class odb5638 extends VarStack implements odb5629, ScopedArgs {

    private static final long serialVersionUID = 1418602725131370874L;

    public odb5638() {
        super();
    }

    public Map odb5630() {
        return getRootVars();
    }

    public Map odb5631() {
        return getParentVars();
    }

    public boolean odb5633(Object key) {
        return containsVar(key);
    }

    public Object odb5634(Object key) {
        return getVar(key);
    }

    /**
     * The base variables of ScopedArgs are the root frame's variables, the same map that odb5630
     * returns.
     */
    public Map getBaseVars() {
        return getRootVars();
    }
}
