/*
 * Read-only view of a single message: id, type, title, receiver and sender ids and names,
 * priority, content, and send and receive times.
 */
package edu.valtarix.app.oa.msg;

import java.util.Date;

public interface IBasicMessage {
	public String getId();
	
	public String getMessageType();

	public String getTitle();

	public String getReceiverId();
	
	public String getReceiver();
	
	public String getSenderId();
	
	public String getSender();

	public int getPriority();
	
	public String getContent();
	
	public Date getSendTime();
	
	public Date getReceiveTime();
	
}
