/*
 * Reads a user's entries from the app_entry column of v_user_app_entry, filtered by user_id,
 * through the "default" query.
 */
package edu.valtarix.web.site;

import edu.valtarix.db.SQL;

import java.util.List;

public class SqlSiteEntryController
	implements ISiteEntryController 
{

	@Override
	public List getEnabledEntriesOfUser(String userId) {
		return SQL.begin().select().field("app_entry").from().table("v_user_app_entry").where().eq("user_id", userId).end().query("default").listValue();
	}

}
