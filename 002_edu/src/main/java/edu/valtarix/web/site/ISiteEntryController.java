/*
 * Returns the list of entries enabled for one given user id.
 */
package edu.valtarix.web.site;

import java.util.List;

public interface ISiteEntryController {
	List getEnabledEntriesOfUser(String userId);

}
