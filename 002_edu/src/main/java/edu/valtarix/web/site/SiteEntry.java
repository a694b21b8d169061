/*
 * Wraps a site-map TreeNode as an ISiteEntry and reads every property from the node's attributes.
 * The constructor validates the node through SiteMap.isValidSiteEntry and caches itself on the
 * node under VAR_OBJECT. make then returns that same wrapper each time, so each node has at most
 * one SiteEntry. Depth is counted by walking parent links, and children are wrapped lazily through
 * SiteEntryIterator.
 */
package edu.valtarix.web.site;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.model.tree.TreeNode;

import java.util.Collections;
import java.util.Iterator;

public class SiteEntry 
implements ISiteEntry, odb3577
{

	TreeNode entry;

	public SiteEntry(TreeNode entry) {
		if(!SiteMap.isValidSiteEntry(entry))
			throw Exceptions.code("web.CAN_err_invalid_site_entry").param(entry);
		this.entry = entry;
		// Caching the wrapper on the node lets make, and therefore the child iterators and parent
		// lookups, reuse this instance instead of building another.
		this.entry._setHiddenVar(VAR_OBJECT, this);
		// A missing mainUrl, name or iconUrl is only traced, and the entry is still built.
		if(getMainUrl() == null) Debug.trace("web.CAN_err_site_entry_no_mainUrl_arg::"+entry);
		if(getName() == null) Debug.trace("web.CAN_site_entry_no_name_arg::"+entry);
		if(getIconUrl() == null) Debug.trace("web.CAN_site_entry_no_iconUrl_arg::"+entry);
	}

	/**
	 * Null gives null and a SiteEntry is returned as is. Any other object must be a TreeNode, or
	 * the cast throws ClassCastException.
	 */
	public static SiteEntry make(Object object) {
		if(object == null) return null;
		if(object instanceof SiteEntry) return (SiteEntry)object;
		TreeNode node = (TreeNode)object;
		SiteEntry siteEntry = (SiteEntry)node._getHiddenVar(VAR_OBJECT);
		if(siteEntry != null) {
			return siteEntry;
		}
		siteEntry = new SiteEntry(node);
		return siteEntry;
	}

	public String getId() { return entry.attribute(ATTR_ID).stringValue();}

	public String getName() { return entry.attribute(ATTR_NAME).stringValue();}

	public String getMainUrl() { return entry.attribute(ATTR_MAIN_URL).stringValue();}

	public String getIconUrl() { return entry.attribute(ATTR_ICON_URL).stringValue();}

	/**
	 * An explicit enabled attribute decides the result. Only when it is absent does defaultEnabled
	 * apply, with false passed as the fallback in both cases.
	 */
	public boolean isEnabled() { 
		Object o = entry.getAttribute(ATTR_ENABLED);
		if(o != null)
			return Variant.valueOf(o).booleanValue(false); 
		return entry.attribute(ATTR_DEFAULT_ENABLED).booleanValue(false);
	}

	/**
	 * Without a visible attribute, visibility follows isEnabled.
	 */
	public boolean isVisible() { return entry.attribute(ATTR_VISIBLE).booleanValue(isEnabled());}

	public String getTarget() { return entry.attribute(ATTR_TARGET).stripedStringValue();}

	/**
	 * The root counts as level 1, and each ancestor adds one. For example, a node with a parent
	 * and a grandparent above it gets level 3.
	 */
	public int getEntryLevel() { 
		TreeNode up = this.entry;
		int level = 1;
		while(true) {
			up = up.getParent();
			if(up == null) break;
			level++;
		}
		return level;
	}
	/**
	 * Valid levels run from 1 to one below this entry's own level; anything else gives null. For
	 * example, an entry at level 4 asked for level 2 climbs 4 - 2 = 2 parents.
	 */
	public ISiteEntry getParentEntryByLevel(int level) {
		int count = getEntryLevel();
		if(level <= 0 || level >= count) return null;
		count = (count - level);
		TreeNode up = this.entry;
		for(int i = 0; i < count; i++) {
			up = up.getParent();
		}
		// Returns the wrapper cached on that node, building one only when none exists.
		ISiteEntry rt = make(up);
		Debug.check(rt.getEntryLevel() == level);
		return rt;
	}
	public TreeNode toNode(){ return this.entry;}
	
	public boolean hasChild() { 
		return entry.hasChild();
	}
	/**
	 * Leaf entries return an empty iterator. Otherwise the children are wrapped one at a time as
	 * they are iterated.
	 */
	public Iterator childrenIterator() {
		if(!entry.hasChild()) return Collections.EMPTY_LIST.iterator();
		return new SiteEntryIterator(entry.children().iterator());
	}

}
