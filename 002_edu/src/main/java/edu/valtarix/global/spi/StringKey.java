/*
 * Wraps a string key that serves as its own text and as its database column value.
 */
package edu.valtarix.global.spi;

import edu.valtarix.db.IDbColumnData;
import edu.valtarix.global.Debug;
import edu.valtarix.global.odb10853;

public class StringKey implements odb10853, IDbColumnData {
    protected String key;
    public StringKey(String key) {
        Debug.check(key);
        this.key = key;
    }
    public Object toDbType() {return key;}
    public String toString() {return key;}
    public boolean equals(Object p) {
        if (p == null) return false;
        // Equality needs the exact same class, so a subclass never equals a plain StringKey with
        // the same text.
        if (p.getClass() != this.getClass()) return false;
        return key.equals(p.toString());
    }
    public int hashCode() {
        return key.hashCode();
    }
}
