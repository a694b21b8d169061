/*
 * Keeps a stack of variable maps for nested scopes, with frames[0] as the root and current as the
 * top. Lookups search from the top down, so an inner frame shadows outer ones. push adds a given
 * map or a pooled Frame. pop drops the top and clears and pools a Frame, while popKeep leaves the
 * removed map alone. Every push and pop resets current.
 */
package edu.valtarix.set.odb2087;

import edu.valtarix.cache.Pool;
import edu.valtarix.cache.spi.BoundedPool;
import edu.valtarix.global.Debug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VarStack implements VariableContext, Serializable {

    private static final long serialVersionUID = -466826657270218567L;

    List frames;
    Map current;
    /**
     * Holds frames cleared by pop so that newFrame can reuse them.
     */
    Pool pool = new BoundedPool(100);

    public VarStack() {
        this(null);
    }

    public VarStack(Map vars) {
        if (vars==null) vars = new Frame();
        frames = new ArrayList();
        frames.add(vars);
        current = vars;
    }

    //-Root map----------------------------------------------------------------
    public Map getRootVars() {
        return (Map) frames.get(0);
    }

    //-Levels------------------------------------------------------------------
    public Map getParentVars() {
        // Finds the first position of current by identity and returns null at the root. After
        // pushShared the same map sits twice, and the first position wins.
        Map vars = getVars();
        int n = frames.size();
        int i = 0;
        while (i<n) {
            if (vars==frames.get(i)) break;
            i++;
        }
        if (i<=0) return null;
        return (Map) frames.get(i-1);
    }

    public Map getVars() {
        return current;
    }

    public int depth() {
        return frames.size();
    }

    public Map getVars(int level) {
        // A negative level counts from the top, so -1 is the current frame while 0 is the root.
        if (level<0) return (Map) frames.get(frames.size()+level);
        return (Map) frames.get(level);
    }

    //-vars--------------------------------------------------------------------
    public boolean containsVar(Object key) {
        int n = frames.size();
        for (int i=n-1; i>=0; i--) {
            Map vars = (Map) frames.get(i);
            if (vars.containsKey(key)) return true;
        }
        return false;
    }

    public Object getVar(Object key) {
        int n = frames.size();
        for (int i=n-1; i>=0; i--) {
            Map vars = (Map) frames.get(i);
            // Checks containsKey before get so that a key mapped to null in an inner frame still
            // hides outer values; only containsVar can tell null from absent.
            if (vars.containsKey(key)) return vars.get(key);
        }
        return null;
    }


    //-Stack operations--------------------------------------------------------
    public void push(Map vars, Collection importVars) {
        if (vars==null) vars = newFrame();
        if (importVars!=null) {
            Iterator i = importVars.iterator();
            while (i.hasNext()) {
                Object key = i.next();
                // Imports read from current before it switches to the new frame, and only from
                // that frame, not from outer ones.
                vars.put(key, current.get(key));
            }
        }
        frames.add(vars);
        current = vars;
    }

    public void push() {
        Map vars = newFrame();
        frames.add(vars);
        current = vars;
    }

    public void pop() {
        // Needs a depth of at least 2: popping the root empties the list, and frames.get(-1) then
        // throws IndexOutOfBoundsException.
        Map vars = (Map) frames.remove(frames.size()-1);
        if (vars instanceof Frame) {
            // Only Frame instances are cleared and pooled; a plain map passed in by a caller is
            // left as is.
            vars.clear();
            pool.recycle(vars);
        }
        current = (Map) frames.get(frames.size()-1);
    }

    public void pushShared() {
        Map vars = getVars();
        int n = frames.size();
        int i = 0;
        while (i<n) {
            if (vars==frames.get(i)) break;
            i++;
        }
        if (i<=0) {
            this.push(vars, null);
        }
        else {
            // Pushes the parent map again, so frames [R, A] become [R, A, R] and writes land in R.
            // At the root, current itself is pushed.
            this.push((Map) frames.get(i-1),null);
        }
    }

    public void popKeep() {
        // Unlike pop, the removed map is neither cleared nor pooled, which matters when it also
        // sits lower in the stack, as after pushShared.
        Map vars = (Map) frames.remove(frames.size()-1);
        Debug.check(vars instanceof Frame);
        current = (Map) frames.get(frames.size()-1);
    }

    //-Scopes------------------------------------------------------------------
    /**
     * The variables of the current frame, the same as getVars().
     */
    public Map getLocals() {
        return getVars();
    }

    /**
     * The variables of the root frame, the same as getRootVars().
     */
    public Map getGlobals() {
        return getRootVars();
    }

    /**
     * Opens a new scope with a newly allocated frame, the same as push().
     */
    public void enterScope() {
        push();
    }

    /**
     * Closes the current scope, the same as pop().
     */
    public void exitScope() {
        pop();
    }

    public boolean containsKey(Object key) {
        return containsVar(key);
    }

    public Object get(Object key) {
        return getVar(key);
    }

    /**
     * Number of frames, the same as depth().
     */
    public int size() {
        return depth();
    }

    //-Pooling-----------------------------------------------------------------
    Map newFrame() {
        Map vars = (Map) pool.getInstance(null);
        if (vars==null) vars = new Frame();
        return vars;
    }

    //-Local classes-----------------------------------------------------------
    static class Frame extends HashMap {

        private static final long serialVersionUID = 9163955582019572195L;

        int counter = 0;

        /**
         * Identity hash and equality keep two frames with equal entries distinct, and keep a
         * frame's hash fixed while its entries change.
         */
        public int hashCode() {
            return System.identityHashCode(this);
        }

        public boolean equals(Object o) {
            if (this==o) return true;
            return false;
        }

    }

}
