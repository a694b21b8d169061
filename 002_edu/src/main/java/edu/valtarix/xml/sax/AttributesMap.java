/*
 * Gives a java.util.Map view over a SAX Attributes object without copying it: size, get and
 * entrySet read straight from the wrapped attributes, which must be set before any of them is
 * called. The map caches one entry set and one iterator. That iterator is also the entry it
 * returns, so each entrySet() call rewinds iteration, and an entry a caller holds changes as soon
 * as next() is called again.
 */
package edu.valtarix.xml.sax;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.map.odb1858;
import edu.valtarix.set.set.odb1859;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;

public class AttributesMap extends odb1858 {
	Attributes attributes;
	AttributeEntrySet entrySet;
	
	public AttributesMap(){
		
	}
	public AttributesMap(Attributes attributes){
		this.attributes=attributes;
	}
	
	
	public void setAttributes(Attributes attributes){
		this.attributes=attributes;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	/* (non-Javadoc)
	 * @see java.util.Map#size()
	 */
	public int size() {
		return this.attributes.getLength();
	}


	/* (non-Javadoc)
	 * @see java.util.Map#get(java.lang.Object)
	 */
	public Object get(Object key) {
		// The key is cast to String and looked up as a qualified name, so a non-String key throws
		// ClassCastException.
		return attributes.getValue((String)key);
	}

	/* (non-Javadoc)
	 * @see java.util.Map#entrySet()
	 */
	public Set entrySet() {
		if (entrySet==null)
			entrySet=new AttributeEntrySet();
		// Rewinding here makes every entrySet() call start a fresh pass, but it also restarts any
		// pass that is still in progress.
		entrySet.reset();
		return entrySet;
	}
	
	class AttributeEntrySet extends odb1859{
		AttributeEntry iterator;
		
		AttributeEntrySet(){
			iterator=new AttributeEntry();
		}
		public void reset() {
			iterator.reset();
		}

		
		/* (non-Javadoc)
		 * @see java.lang.Iterable#iterator()
		 */
		public Iterator iterator() {
			return iterator;
		}
		
		
	}
	
	class AttributeEntry implements Map.Entry, Iterator{
		int index;
		public void reset(){
			this.index=-1;
		}
		
		/* (non-Javadoc)
		 * @see java.util.Map$Entry#getKey()
		 */
		public Object getKey() {
			return attributes.getQName(index);
		}

		/* (non-Javadoc)
		 * @see java.util.Map$Entry#getValue()
		 */
		public Object getValue() {
			return attributes.getValue(index);
		}

		/* (non-Javadoc)
		 * @see java.util.Map$Entry#setValue(java.lang.Object)
		 */
		public Object setValue(Object value) {
			throw Exceptions.notAllowed();
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			// index starts at -1. With two attributes, next() moves it to 0 and then to 1, and at
			// 1 the test 1 < 1 fails.
			if (index < attributes.getLength()-1)
				return true;
			return false;
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#next()
		 */
		public Object next() {
			Debug.assure(hasNext());
			index++;
			return this;
		}

		/* (non-Javadoc)
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			throw Exceptions.notAllowed();
		}
	}
	
}
