/*
 * Adds a receiver list to BasicMessage; the setter keeps the caller's List reference rather than a
 * copy.
 */
package edu.valtarix.app.oa.msg;

import java.util.List;

public class Message extends BasicMessage implements IMessage {
	
    List receiverList;
	public List getReceiverList() {
		return receiverList;
	}
	public void setReceiverList(List receiverList) {
		this.receiverList = receiverList;
	}
}
