/*
 * Iterates a list in the order given by an array of positions, returning list.get(indexes[i]) for
 * each i in turn; init can point the same instance at another list and index array.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Iterator;
import java.util.List;

/**
 * A fast-iterator on a list object.
 * 
 */
public class IndexedListIterator implements Iterator {

    public int[] indexes;
    public List list;
    public int index;
    public int size;
    
    public IndexedListIterator(List list, int[] indexes)
    {
        init(list, indexes);
    }
    
    public void init(List list, int[] indexes)
    {
        this.indexes = indexes;
        this.list = list;
        this.size = indexes.length;
        // Starting at -1 makes the first next read indexes[0], so with indexes {3, 0} next returns
        // get(3) and then get(0).
        index = -1;
    }

    public boolean hasNext()
    {
        if (index < size-1) return true;
        return false;
    }

    public Object next()
    {
        Debug.check(hasNext());
        
        index++;
        return list.get(indexes[index]);
    }

    public void remove()
    {
        throw Exceptions.notAllowed();
    }
}
