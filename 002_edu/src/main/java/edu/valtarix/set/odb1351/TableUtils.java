package edu.valtarix.set.odb1351;

import edu.valtarix.set.list.GetterList;
import edu.valtarix.set.map.odb2524;

import java.util.Arrays;
import java.util.List;

/**
 * This util class contains util methods for lists to 
 * process a list of rows.
 */
public class TableUtils {

    /** Transforms all the rows to List objects. */
    public static void asLists(List rows) {
        
        // A null list is left as is, and an empty one passes through the loop untouched.
        if (rows == null) return;
        
        int n = rows.size();
        for (int i=0; i<n; i++) {
            // Every element must be an Object[]. It is replaced in place by a fixed-size list
            // backed by that array, so the caller's list must support set.
            List row = Arrays.asList((Object[])rows.get(i));
            rows.set(i, row);
        }
    }
    
    /** Transforms all the rows to List objects by the columns. */
    public static void wrapRows(List rows, List names) {
        
        if (rows == null) return;
        
        int n = rows.size();
        for (int i=0; i<n; i++) {
            Object[] row = (Object[])rows.get(i);
            // Every element must be an Object[]. The rows share the one names list.
            rows.set(i, new GetterList(names, row));
        }
    }
  
    /** Transforms all the rows to maps from the column names to the values. */
    public static void toMaps(List rows, List names) {
        
        if (rows == null) return;
        
        int n = rows.size();
        for (int i=0; i<n; i++) {
            Object[] row = (Object[])rows.get(i);
            rows.set(i, odb2524.toMap(names, Arrays.asList(row)));
        }
    }
    
}
