/*
 * Stores one delivered message. A "系统" message whose content is "用户已阅读" marks the matching sent
 * copy as received, other "系统" messages are ignored, and every other type becomes a new incoming
 * row.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.global.Debug;
import edu.valtarix.service.IUserServiceContext;

public class DsMessageReceiver implements IMessageReceiver, DsMessageConstants {

	IMessageStore store;
	public DsMessageReceiver(IUserServiceContext context) {
		super();
		store = new DsMessageStore(context);
	}
	public void receive(IBasicMessage msg) {
		String type = msg.getMessageType();		
		Debug.check(type);		
		if (type.equals("系统")) {
			String content = msg.getContent();
			Debug.check(content);	
			if (content.equals("用户已阅读")){
				store.markAsReceived(msg);
			}
		} else {
			store.addRecvMessage(msg);			
		}

	}

}
