/*
 * Query already parsed and bound, so each lookup needs only a cancel monitor.
 */
package edu.valtarix.search;

import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.service.ICancelMonitor;

public interface IPreparedQuery{
	public boolean exists( ICancelMonitor monitor );
	public Object findOne( ICancelMonitor monitor );
	public IPageViewer findMany( ICancelMonitor monitor );
}
