/*
 * Store of audit entries that can also be added to generically. It records an action result with
 * its creator and pages through the audits of one session.
 */
package edu.valtarix.user;

import edu.valtarix.model.stg.ds.IAddableStore;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;

public interface IAuditStore extends IAddableStore {

	String addAudit(IActionResultInfo info, Object creater);
	
	IPageViewer listBySession(String sessionId, IQuery query);
}
