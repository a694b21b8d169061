/*
 * Site-map lookup of entries by id, with enabled-only lookup and the whole entry map.
 */
package edu.valtarix.web.site;

import edu.valtarix.model.tree.IXObject;

import java.util.Map;

public interface ISiteMap 
	extends IXObject
{

	ISiteEntry getEntry(String id);
	ISiteEntry getEnabledEntry(String id);
	Map getEntryMap();
}
