/*
 * Stores audit entries built from action result info in one data source, and listings sort on
 * auditTime unless told otherwise; listBySession narrows a listing to one session.
 */
package edu.valtarix.user.spi;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Condition;
import edu.valtarix.search.IQuery;
import edu.valtarix.user.IActionResultInfo;
import edu.valtarix.user.IAuditStore;
import edu.valtarix.user.UserRoleConstants;
import edu.valtarix.util.StampUtils;

import java.util.HashMap;
import java.util.Map;

public class DsAuditStore extends DsDataStoreImpl implements IAuditStore ,
	UserRoleConstants {
	public DsAuditStore(IDataSource ds){
		super(ds);
		// Listings from the inherited store sort on auditTime when no order is given.
		this.defaultOrderField = "auditTime";
		this.defaultOrder = true;
	}
	/**
	 * Adds the action, its target and its result with the creater as userId, stamped with
	 * auditTime; returns the id of the new audit.
	 */
	public String addAudit(IActionResultInfo info, Object creater) {
		Map audit = new HashMap(8);
		audit.put("userId", creater);
		audit.put("actor", info.getActor());
		audit.put("action", info.getAction());
		audit.put("targetType", info.getTargetType());
		audit.put("target", info.getTarget());
		audit.put("actionResult", info.getActionResult());
		audit.put("resultDetails", info.getResultDetails());
		// The time stamp is taken at insert time, not from the info object.
		audit.put("auditTime", StampUtils.getTimestamp());
		return add(audit, creater).toString();
	}

	public IPageViewer listBySession(String sessionId, IQuery cond) {
		// Combines the caller's query with an equality test on sessionId.
		return this._list(cond,
				Condition.eq("sessionId", sessionId));
	}

}
