/*
 * Declares the creation, last-modified and last-access times of an object.
 */
package edu.valtarix.model.stg;

import java.util.Date;

public interface ITimestamped {
	public Date getCreateTime();
	public Date getLastModifiedTime();
	public Date getLastAccessTime();
}
