/*
 * Builds outgoing message objects that carry the current user as sender. createBasicMessage fills
 * a one-to-one BasicMessage with a generated id, a fixed title and type, priority 0 and the
 * current timestamp. createMultiMessage does the same on a Message and attaches a receiver list.
 * createReplyMesage reuses createBasicMessage and addresses the result to another message's
 * sender.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.util.DsUtils;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.util.StampUtils;

import java.util.List;

public class DsMessageUtils implements DsMessageConstants{

    public static BasicMessage createBasicMessage(IUserServiceContext context) {
        Debug.check(context);        
        BasicMessage msg = new BasicMessage();
        String msgId = DsUtils.generateId("消息ID");
        msg.setId(msgId);
        // The user id and the hm_name entry of the user context must both be non-null here,
        // because toString is called on each.
        msg.setSenderId(context.getUserContext().getUserId().toString());
        msg.setSender(context.getUserContext().get("hm_name").toString());
        msg.setTitle("一般消息");
        msg.setMessageType("单发");
        msg.setPriority(0);
        msg.setSendTime(StampUtils.getTimestamp());
        return msg;
    }

    public static Message createMultiMessage(IUserServiceContext context,List receivers) {
        Debug.check(context);
        Debug.check(receivers);
        Message msg = new Message();
        String msgId = DsUtils.generateId("消息ID");
        msg.setId(msgId);
        msg.setSenderId(context.getUserContext().getUserId().toString());
        msg.setSender(context.getUserContext().get("hm_name").toString());
        msg.setTitle("一般消息");
        msg.setMessageType("群发");
        msg.setPriority(0);
        msg.setSendTime(StampUtils.getTimestamp());
        // Message keeps this exact List reference, so later changes the caller makes to the list
        // show up in the message.
        msg.setReceiverList(receivers);
        return msg;
    }
    
    /**
     * Only the receiver id and name come from the original message; its title, content and type
     * are not copied, and the reply gets the default values.
     */
    public static BasicMessage createReplyMesage(IUserServiceContext context,IBasicMessage msg) {
        BasicMessage rMsg = DsMessageUtils.createBasicMessage(context);
        rMsg.setReceiverId(msg.getSenderId());
        rMsg.setReceiver(msg.getSender());
        return rMsg;
    }
}
