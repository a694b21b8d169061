/*
 * Returns stored data objects by name instead of constructing them. Objects are put in with
 * register and dropped with removeItem or clear. A lookup of an unregistered name either yields
 * the configured default object or, when ignoreUnknown is turned off, throws an error carrying the
 * name.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IProducer;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Hashtable;
import java.util.Map;

/**
   get purely-data object by name.
 */
public class MapProducer implements IProducer {
    Map items = new Hashtable();
    /**
     * True by default, so unknown names return defaultObject (null unless set) instead of failing.
     */
    boolean ignoreUnknown = true;
    Object defaultObject = null;
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("MapProducer::").append(items);
        return sb.toString();
    }

    /**
     * The args value is not used, and every call for a name returns the same stored instance.
     */
    public Object getInstance(String name, Object args) {
        Object o = items.get(name);
        if (o != null) return o;
        if (!ignoreUnknown) throw Exceptions.code("global.CAN_err_unknown_object").param(name);
        return defaultObject;
    }
    public void register(String name, Object o) {
        Debug.check(name);
        Debug.check(o);
        items.put(name, o);
    }
    public void removeItem(String name) {
        items.remove(name);
    }
    public void clear() {
        items.clear();
    }
    public Object getDefaultObject(){
        return this.defaultObject;
    }
    public void setDefaultObject(Object defaultObject){
        this.defaultObject = defaultObject;
    }
    public boolean isIgnoreUnknown() {
        return ignoreUnknown;
    }
    public void setIgnoreUnknown(boolean ignoreUnknown) {
        this.ignoreUnknown = ignoreUnknown;
    }
}
