/*
 * Looks up, removes and patches lists of odb6611 elements by their id. indexOf is the linear
 * search shared by the other methods. apply replays change entries against a current list in
 * order. Each entry is an Object array whose first slot, compared by reference with odb7774
 * constants, picks the operation. Its second slot holds the element, or just the id string for the
 * third constant.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb6611;
import edu.valtarix.global.odb7774;

import java.util.List;

public class ObjectListUtils {
    /**
       return -1 if not found
     */
	public static int indexOf(List nodes, String id) {
        // A null list counts as not found; the first element with a matching id wins.
        if (nodes == null) return -1;
		int size = nodes.size();
		for (int i = 0; i < size; i++) {
			odb6611 n = (odb6611) nodes.get(i);
			if (n.getId().equals(id))
				return i;
		}
		return -1;
	}
	public static boolean remove(List nodes, String id) {
        if (nodes == null) return false;
		int size = nodes.size();
		for (int i = 0; i < size; i++) {
			odb6611 n = (odb6611) nodes.get(i);
			if (n.getId().equals(id)) {
                // The method returns right after removing, so only the first element with that id
                // goes.
                nodes.remove(i);
                return true;
            }
		}
		return false;
	}
    public static void apply(List current, List change) {
        Debug.check(current);
        // Entries are applied one at a time, so an exception partway through leaves the earlier
        // changes in place.
        if (change == null || change.size() <= 0) return;
        int count = change.size();
        for (int i = 0; i < count; i++) {
            Object[] container = (Object[])change.get(i);
            if (container[0] == odb7774.odb10811) {
                String id = ((odb6611)container[1]).getId();
                int index = indexOf(current, id);
                // This branch appends, and throws first if the id is already present, keeping ids
                // unique in the list.
                if (index >= 0) throw Exceptions.code("global.CAN_err_id_already_used").param(id);
                current.add(container[1]);
            } else if (container[0] == odb7774.odb10812) {
                String id = ((odb6611)container[1]).getId();
                int index = indexOf(current, id); 
                // This branch overwrites the element at the existing index, so the list keeps its
                // order; an absent id throws.
                if (index < 0) throw Exceptions.code("global.CAN_err_missing_object").param(id);
                current.set(index, container[1]);
            } else if (container[0] == odb7774.odb10813) {
                String id = (String)container[1];
                int index = indexOf(current, id);
                // For removal, an absent id is only traced, and the remaining entries still run.
                if (index < 0) Debug.traceErr("global.CAN_err_missing_object::"+id);
                else 
                    current.remove(index);
            } else {
                throw Exceptions.code("global.CAN_err_unknown_operation").param(container[0]);
            }
        }
    }
}
