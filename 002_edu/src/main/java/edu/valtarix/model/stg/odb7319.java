package edu.valtarix.model.stg;

import java.util.Date;

/**
 * Who created and last updated a record, and when.
 */
public interface odb7319 {
	/**
	 * The creater.
	 */
	public Object odb7320();

	public Date getCreateTime();

	/**
	 * The last updater.
	 */
	public Object odb7321();

	/**
	 * The last update time.
	 */
	public Date odb7322();
}
