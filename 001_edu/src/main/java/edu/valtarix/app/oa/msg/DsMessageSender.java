/*
 * Delivers messages in-process by handing them to a DsMessageReceiver built on the sender's own
 * service context, so incoming rows are written through that same context; both methods return
 * null instead of a send result.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.global.Debug;
import edu.valtarix.service.IUserServiceContext;

import java.util.List;
import java.util.Map;

public class DsMessageSender implements IMessageSender {
	IUserServiceContext context;
	public DsMessageSender(IUserServiceContext context) {
		super();
		this.context = context;
	}

	public IMessageSendResult  send(IBasicMessage msg) {		
		Debug.check(msg);
		IMessageReceiver recv = new DsMessageReceiver(context);
		recv.receive(msg);	
		return null;
	}

	public IMessageSendResult sendMany(IMessage msg) {		
		List receivers = msg.getReceiverList();
		Debug.check(receivers);				
		int len = receivers.size();
		Debug.assure(len>0);
		// One copy of the message is reused, and only its receiver id and name change per entry.
		// Each receive builds its row from the values current at that moment, so three list
		// entries yield three incoming rows.
		BasicMessage single = new BasicMessage(msg);
		Map receiver = null;
		String receiverId = null;
		String receiverName = null;

		IMessageReceiver recv = new DsMessageReceiver(context);
		
		for (int i = 0;i<len ; i++){
			receiver = (Map) receivers.get(i);
			
			receiverId =(String)receiver.get("对话人ID");
			Debug.check(receiverId);
			receiverName =(String)receiver.get("对话人");
			Debug.check(receiverName);
			
			single.setReceiverId(receiverId);
			single.setReceiver(receiverName);
			
			recv.receive(single);		
		}
		return null;
	}

}
