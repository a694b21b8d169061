/*
 * Builds the queries, conditions and row maps behind DsMessageStore. queryAll gives the base query
 * on FIELDS, limited to the context user as 持有人ID, and the condition helpers return fragments that
 * callers append to it. The update helpers add 消息ID and direction before passing a status map to
 * the data source's updator, with the user id as updater. getSendMap and getRecvMap turn one
 * message into its two rows, and mapToMsg turns a row back into a message.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.global.Debug;
import edu.valtarix.java.Variant;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.search.Condition;
import edu.valtarix.search.Query;
import edu.valtarix.service.IUserServiceContext;
import edu.valtarix.util.StampUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DsMessageStoreImpls implements DsMessageConstants {

	public static Query queryAll(IUserServiceContext context, IDataSource ds) {
		Debug.check(ds);
		Debug.check(context);		
		String userId = context.getUserContext().getUserId().toString();
		Query query = Query.begin().fields(FIELDS).condition().eq(
				"持有人ID", userId).end();
		return query;
	}

	public static Query conditionUnRead() {
		return Condition.begin().eq("状态","未阅读").end();
	}

	public static Query conditionKeep() {
		return Condition.begin().eq("状态","已保留").end();
	}

	public static Query conditionOut() {
		return Condition.begin().eq("方向","发").end();
	}

	public static Query conditionIn() {
		return Condition.begin().eq("方向","收").end();
	}

	/**
	 * Incoming rows from the partner: 方向 "收" plus 对话人ID equal to friendId.
	 */
	public static Query conditionFromFriend(String friendId) {
		Debug.check(friendId);
		Query query = conditionIn();
		query.condition().append(conditionWithFriend(friendId)).end();
		return query;
	}
	
	/**
	 * Outgoing rows to the partner: 方向 "发" plus 对话人ID equal to friendId.
	 */
	public static Query conditionToFriend(String friendId) {
		Debug.check(friendId);
		Query query = conditionOut();
		query.condition().append(conditionWithFriend(friendId)).end();
		return query;
	}	

	public static Query conditionWithFriend(String friendId) {
		Debug.check(friendId);
		return Condition.begin().eq("对话人ID",friendId).end();
	}

	/**
	 * Sets 状态 on the user's row with the given 消息ID, with cond appended as an extra restriction;
	 * unlike the other arguments, cond is not passed to Debug.check.
	 */
	public static void updateStatus(IUserServiceContext context,
			IDataSource ds, String msgId, String status, Query cond) {
		Debug.check(context);
		Debug.check(msgId);
		Debug.check(ds);
		Debug.check(status);
		Object updater = context.getUserContext().getUserId();
		
		Map data = new HashMap();
		data.put("状态", status);

		Query query = queryAll(context, ds).condition().eq("消息ID",msgId).end();
		query.condition().append(cond).end();

		ds.getUpdator(updater).update(data, query);

	}

	public static void updateRead(IUserServiceContext context, IDataSource ds,
			String msgId) {
		Debug.check(context);
		Debug.check(ds);
		Debug.check(msgId);		
		// Restricted to 方向 "收", so marking a message read never touches the user's own sent copy.
		Query query = queryAll(context, ds)
				.condition().eq("方向","收")
				.eq("消息ID", msgId).end();
		Map data = new HashMap();		
		data.put("接收时间", StampUtils.getTimestamp());		
		data.put("状态", "已阅读");
		Object updater = context.getUserContext().getUserId();
		ds.getUpdator(updater).update(data, query);
	}

	public static void updateKeep(IUserServiceContext context, IDataSource ds,
			String msgId) {
		Debug.check(context);
		Debug.check(ds);
		Debug.check(msgId);		
		// Uses the same restriction as updateRead, but only 状态 changes; 接收时间 keeps its value.
		Query query = queryAll(context, ds)
				.condition().eq("方向","收")
				.eq("消息ID",msgId).end();
		Map data = new HashMap();
		data.put("状态", "已保留");
		Object updater = context.getUserContext().getUserId();
		ds.getUpdator(updater).update(data, query);
	}

	/**
	 * Handles a read receipt. It updates the outgoing copy held by the receipt's receiver (the
	 * original sender) whose 对话人ID is the receipt's sender, copies the receipt's receive time,
	 * and sets 状态 to "已收到". The holder comes from the receipt, as in the add methods, because a
	 * local sender delivers the receipt through the reader's own context.
	 */
	public static void updateAcknowledged(IUserServiceContext context,
			IDataSource ds, String msgId, String senderId, String receiverId, Date receiveTime) {
		Debug.check(context);
		Debug.check(ds);
		Debug.check(msgId);
		Debug.check(senderId);
		Debug.check(receiveTime);		
		context.getUserContext().getUserId().toString();
		// Built without queryAll because the holder here is receiverId, not the context user.
		Query query = Query.begin().fields(FIELDS)
				.condition().eq("持有人ID", receiverId)
				.append(conditionOut())
				.eq("消息ID",msgId).eq("对话人ID", senderId)
				.end();
		Map data = new HashMap();
		data.put("接收时间", receiveTime);
		data.put("状态", "已收到");
		// The updater is still the context user, that is the reader, even though the row belongs
		// to the original sender.
		Object updater = context.getUserContext().getUserId();
		ds.getUpdator(updater).update(data, query);

	}

	public static BasicMessage getMessage(IUserServiceContext context,
			IDataSource ds, String msgId) {
		Debug.check(ds);
		Debug.check(context);
		Debug.check(msgId);
		// Limited to the user's rows; the single row is read as a column map and converted by
		// mapToMsg.
		Map info = queryAll(context, ds)
				.condition().eq("消息ID", msgId).end().resultType("rowMap")		
				.findOne(ds).mapValue();
		
		return mapToMsg(info);
	}

	public static boolean exists(IDataSource ds, String pkValue) {
		Debug.check(ds);
		Debug.check(pkValue);
		
		// Matches the column "ID" with no holder condition, so it sees rows of every user.
		Query query = Condition.eq("ID", pkValue);
		return query.exists(ds);
	}

	/**
	 * Holds the fields common to both copies. Only content, sender id and title pass through
	 * Debug.check, and the priority is stored as its decimal string.
	 */
	private static Map msgToMap(IBasicMessage msg) {
		Debug.check(msg);
		Debug.check(msg.getContent());
		Debug.check(msg.getSenderId());
		Debug.check(msg.getTitle());

		Map info = new HashMap();
		info.put("内容", msg.getContent());
		info.put("标题", msg.getTitle());
		info.put("消息ID", msg.getId());
		info.put("类型", msg.getMessageType());
		info.put("优先级", String.valueOf(msg.getPriority()));
		info.put("发送时间", msg.getSendTime());
		info.put("接收时间", msg.getReceiveTime());

		return info;
	}

	public static BasicMessage mapToMsg(Map info) {
		Debug.check(info);
		BasicMessage msg = new BasicMessage();		
		// 方向 decides which side of the row is the sender; a row without it fails Debug.check.
		String direction = (String) info.get("方向");
		Debug.trace(direction);
		Debug.check(direction);
		
		msg.setId(Variant.valueOf(info.get("消息ID")).stringValue());
		msg.setContent(Variant.valueOf(info.get("内容")).stringValue());
		msg.setTitle(Variant.valueOf(info.get("标题")).stringValue());
		msg.setMessageType(Variant.valueOf(info.get("类型")).stringValue());
		// Reverses msgToMap, which wrote the priority as a string.
		msg.setPriority(Variant.valueOf(info.get("优先级")).intValue());
		msg.setSendTime(Variant.valueOf(info.get("发送时间")).dateValue());
		msg.setReceiveTime(Variant.valueOf(info.get("接收时间")).dateValue());

		// Example: a "收" row with 持有人ID "9" and 对话人ID "7" yields sender "7" and receiver "9"; the
		// "发" branch swaps these roles.
		if (direction.equals("收")) {

			msg.setSenderId(Variant.valueOf(info.get("对话人ID")).stringValue());
			msg.setSender(Variant.valueOf(info.get("对话人")).stringValue());
			msg.setReceiverId(Variant.valueOf(info.get("持有人ID")).stringValue());
			msg.setReceiver(Variant.valueOf(info.get("持有人")).stringValue());

		} else if (direction.equals("发")) {

			msg.setSenderId(Variant.valueOf(info.get("持有人ID")).stringValue());
			msg.setSender(Variant.valueOf(info.get("持有人")).stringValue());
			msg.setReceiverId(Variant.valueOf(info.get("对话人ID")).stringValue());
			msg.setReceiver(Variant.valueOf(info.get("对话人")).stringValue());

		} else {
			// Any other direction value fails the assertion and yields null.
			Debug.assure(false);
			return null;
		}
		
		return msg;
	}

	/**
	 * A message from "7" to "9" gives this receiver row 持有人ID "9" and 对话人ID "7". getSendMap gives
	 * 持有人ID "7" and 对话人ID "9", which is the row updateAcknowledged later finds from a receipt sent
	 * by "9" to "7".
	 */
	public static Map getRecvMap(IBasicMessage msg) {
		Map info = msgToMap(msg);

		info.put("状态", "未阅读");
		info.put("方向", "收");
		info.put("持有人ID", msg.getReceiverId());
		info.put("持有人", msg.getReceiver());
		info.put("对话人ID", msg.getSenderId());
		info.put("对话人", msg.getSender());

		return info;
	}

	/**
	 * Sender's copy: it starts with status "已发出", which a matching receipt later changes to "已收到".
	 */
	public static Map getSendMap(IBasicMessage msg) {
		Map info = msgToMap(msg);

		info.put("状态", "已发出");
		info.put("方向", "发");
		info.put("持有人ID", msg.getSenderId());
		info.put("持有人", msg.getSender());
		info.put("对话人ID", msg.getReceiverId());
		info.put("对话人", msg.getReceiver());

		return info;
	}

}
