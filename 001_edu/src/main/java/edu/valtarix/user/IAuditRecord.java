package edu.valtarix.user;

import java.util.Date;

/**
 * An action result together with the session, the creator and the time of the audit.
 */
public interface IAuditRecord extends IActionResultInfo {

	String getSessionId();
	
	/**get the object who create this audit
	 */
	Object getCreater();
	
	Date getCreateTime();
}
