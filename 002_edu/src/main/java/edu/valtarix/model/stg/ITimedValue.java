/*
 * Declares a value tied to an owner, with a creation time and an expiry time.
 */
package edu.valtarix.model.stg;

import java.util.Date;

public interface ITimedValue {
	public Object getOwner();
	public Date getCreateTime();
	public Object getValue();
	
	public Date getExpireTime();
}
