/*
 * Ordered list of config entries that refuses duplicates. add rejects an entry whose name or id
 * matches one already stored, and lookups and removal go by position or by id with a linear scan
 * over the backing list.
 */
package edu.valtarix.config.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigList implements Serializable {

    List items = new ArrayList();
    
    public ConfigList() {
    }
    
    /**
     * Returns false and leaves the list unchanged when either the name or the id is already
     * present, so ids stay unique across the list.
     */
    public boolean add(odb12016 info) {
        for (int i = 0, n = items.size(); i < n; i++) {
            odb12016 item = (odb12016) items.get(i);
            if (item.getName().equals(info.getName()) 
                    || item.getId().equals(info.getId()))
                return false;
        }
        items.add(info);
        return true;
    }
    
    public int size() {
        return items.size();
    }
    
    /**
     * An index outside 0 to size minus one gives null instead of throwing.
     */
    public odb12016 get(int i) {
        if (i < 0 || i >= items.size())
            return null;
        return (odb12016) items.get(i);
    }
    
    public odb12016 get(String id) {
        for (int i = 0, n = items.size(); i < n; i++) {
            odb12016 item = (odb12016) items.get(i);
            if (item.getId().equals(id))
                return item;
        }
        return null;
    }
    
    /**
     * Stops at the first matching id; add keeps ids unique, so no other match can remain.
     */
    public boolean remove(String id) {
        for (int i = 0, n = items.size(); i < n; i++) {
            odb12016 item = (odb12016) items.get(i);
            if (item.getId().equals(id)) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the backing list itself, not a copy.
     */
    public List getItems() {
        return items;
    }
    
    public void clear() {
        items.clear();
    }
    
}
