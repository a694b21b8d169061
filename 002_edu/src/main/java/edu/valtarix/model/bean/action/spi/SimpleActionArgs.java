/*
 * Holds the result, the break state and an attribute map. getArg and getVars return null, setArg
 * throws a not-allowed error, and setup and reset do nothing. startBreak and clearBreak change the
 * break state, which loop and template actions read through isBreaking and getBreakLabel.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.ActionArgs;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Minimal action arguments without variables or named args.
 */
public class SimpleActionArgs extends AbstractActionArgs implements ActionArgs {
    String type;
    Object result;
    // is breaking or not
    boolean breaking = false;
    String breakLabel;
    /**
     * A HashMap: keys compare by equals and hashCode, null keys are allowed, and access is not
     * synchronized.
     */
    Map attributes = new HashMap();

    public SimpleActionArgs() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getArg(String name) {
        return null;
    }

    public void setArg(String name, Object value) {
        throw Exceptions.notAllowed();
    }

    public Map getVars() {
        // Returns null rather than an empty map, so code that reads or writes variables needs args
        // of another type.
        return null;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object value) {
        this.result = value;
    }

    public boolean isBreaking() {
        return breaking;
    }

    public String getBreakLabel() {
        return breakLabel;
    }

    public void startBreak(String label) {
        this.breaking = true;
        // A null label marks an unlabeled break, which LoopAction.checkBreak accepts at any loop.
        this.breakLabel = label;
    }

    public void clearBreak() {
        this.breaking = false;
        this.breakLabel = null;
    }

    public Object getAttribute(Object key) {
        return attributes.get(key);
    }

    public Object setAttribute(Object key, Object value) {
        // Returns the earlier value for the key, or null if there was none; ScopeAction uses this
        // to save thisObj.
        return attributes.put(key, value);
    }

    public Object removeAttribute(Object key) {
        return attributes.remove(key);
    }

    public void setup(Map vars, Collection importVars, int mode) {
        // do nothing
    }

    public void reset() {
    }
}
