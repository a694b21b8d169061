/*
 * Wraps a Set so each element is stored as its lowercased toString, making add, remove and
 * contains ignore case, while null passes through unchanged. Bulk add, remove and containsAll go
 * to odb5655 with this set, and retainAll is refused.
 */
package edu.valtarix.set.set;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb4529.odb5655;

import java.util.Collection;
import java.util.Set;

public class LowerCaseKeySet extends SetDelegate {
    public LowerCaseKeySet(Set set) {
        super(set);
    }

    String getKey(Object obj) {
        if (obj == null) {
            return null;
        }
        // Uses the default locale, e.g. "ABC" and "abc" both give key "abc", and Integer 42
        // becomes "42".
        return obj.toString().toLowerCase();
    }

    public boolean add(Object o) {
        return set.add(getKey(o));
    }

    public boolean remove(Object o) {
        return set.remove(getKey(o));
    }

    public boolean contains(Object o) {
        return set.contains(getKey(o));
    }

    public boolean containsAll(Collection c) {
        return odb5655.containsAll(this, c);
    }

    public boolean addAll(Collection c) {
        return odb5655.addAll(this, c);
    }

    public boolean retainAll(Collection c) {
        throw Exceptions.notAllowed();
    }

    public boolean removeAll(Collection c) {
        return odb5655.removeAll(this, c);
    }
}
