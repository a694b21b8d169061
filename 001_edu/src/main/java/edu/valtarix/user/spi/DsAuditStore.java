package edu.valtarix.user.spi;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.Condition;
import edu.valtarix.search.IQuery;
import edu.valtarix.user.IActionResultInfo;
import edu.valtarix.user.IAuditStore;
import edu.valtarix.user.UserRoleConstants;

public class DsAuditStore extends DsDataStoreImpl implements IAuditStore ,
	UserRoleConstants {
	/**
	 * Listings default to auditTime order, with true passed as the base store's order flag.
	 */
	public DsAuditStore(IDataSource ds){
		super(ds);
		this.defaultOrderField = "auditTime";
		this.defaultOrder = true;
	}
	public String addAudit(IActionResultInfo info, Object creater) {
		return null;
	}

	/**
	 * Adds a sessionId equality on top of the caller's query conditions.
	 */
	public IPageViewer listBySession(String sessionId, IQuery cond) {
		return this._list(cond,
				Condition.eq("sessionId", sessionId));
	}

}
