/*
 * Adapts an iterator over tree nodes so that each next() returns the node's cached SiteEntry via
 * SiteEntry.make. hasNext and remove pass straight through.
 */
package edu.valtarix.web.site;

import edu.valtarix.model.tree.TreeNode;

import java.util.Iterator;

class SiteEntryIterator
	implements Iterator 
{

	Iterator iterator;

	public SiteEntryIterator(Iterator iterator) {
		this.iterator = iterator;
	}
	
	public boolean hasNext() {
		return iterator.hasNext();
	}

	public Object next() {
		TreeNode node = (TreeNode)iterator.next();
		return SiteEntry.make(node);
	}

	public void remove() {
		iterator.remove();
	}

}
