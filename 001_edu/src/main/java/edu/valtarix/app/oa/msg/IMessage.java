/*
 * Extends the single-message view with a raw List of receivers.
 */
package edu.valtarix.app.oa.msg;

import java.util.List;

public interface IMessage extends IBasicMessage{
	public List getReceiverList();
	
}
