/*
 * Stores messages in the data source loaded from "oa/OA_消息.xml", with one row per holder and
 * direction: the sender keeps a "发" copy and each receiver a "收" copy. Queries start from
 * DsMessageStoreImpls.queryAll, then append status, direction and partner conditions and order on
 * 发送时间. Status changes and single reads go through DsMessageStoreImpls helpers, which add the
 * message id to the same holder filter.
 */
package edu.valtarix.app.oa.msg;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.util.DsUtils;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IConditionQuery;
import edu.valtarix.search.IQuery;
import edu.valtarix.search.Query;
import edu.valtarix.service.IUserServiceContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads, status updates and clear work only on rows whose 持有人ID is the context user (see
 * queryAll). The add methods and markAsReceived take the holder from the message itself, so a row
 * may be written for another user.
 */
public class DsMessageStore implements IMessageStore, DsMessageConstants {
	IDataSource ds = null;
	IUserServiceContext context = null;

	public DsMessageStore(IUserServiceContext context) {
		super();
		Debug.check(context);
		this.context = context;
		// Loaded once per store; the same context is used later for every add and removal.
		ds = DataSourceLoader.loadDataSource("oa/OA_消息.xml", context);
	}

	public String addSendMessage(IBasicMessage msg) {
		Map info = DsMessageStoreImpls.getSendMap(msg);
		return DsUtils.add(ds, info, context);
	}

	/**
	 * Writes one outgoing row per receiver by overwriting the partner fields of a single map
	 * before each add. For example, receivers "9" and "12" give two rows that differ only in 对话人ID
	 * and 对话人. The list must be non-empty, and each entry must be a Map holding both keys.
	 */
	public void addSendMessageMany(IMessage msg) {
		List receivers = msg.getReceiverList();
		Debug.check(receivers);		

		int len = receivers.size();
		Debug.assure(len>0);

		Map info = DsMessageStoreImpls.getSendMap(msg);
		Map receiver = null;
		String receiverId = null;
		String receiverName = null;
		for (int i = 0;i<len ; i++){
			receiver = (Map) receivers.get(i);
			receiverId =(String)receiver.get("对话人ID");
			Debug.check(receiverId);
			receiverName =(String)receiver.get("对话人");
			Debug.check(receiverName);
			info.put("对话人ID", receiverId);
			info.put("对话人", receiverName);
			DsUtils.add(ds, info, context);			
		}		
	}

	public String addRecvMessage(IBasicMessage msg) {
		Map info = DsMessageStoreImpls.getRecvMap(msg);
		return DsUtils.add(ds, info, context);
	}

	/**
	 * Counts the user's unread rows. A non-empty friendId narrows the count to incoming rows from
	 * that partner, while null or "" counts every unread row of the user.
	 */
	public int getUnReadCount(String friendId) {
		Query query = DsMessageStoreImpls.queryAll(context, ds);
		query.condition().append(DsMessageStoreImpls.conditionUnRead());
		if (friendId != null && friendId.length() > 0)
			query.condition().append(
					DsMessageStoreImpls.conditionFromFriend(friendId));
		// Only the total count of the page viewer is used, not its rows.
		return query.findMany(ds).getTotalCount();
	}

	public IPageViewer listAll(IQuery cond, String friendId) {
		Query query = DsMessageStoreImpls.queryAll(context, ds);
		// cond must be an IConditionQuery, otherwise the cast below throws ClassCastException.
		if (cond != null)
			query.condition().append((IConditionQuery) cond);
		// The partner filter carries no direction here, so both sent and received rows with that
		// partner are listed.
		if (friendId != null && friendId.length() > 0)
			query.condition().append(
					DsMessageStoreImpls.conditionWithFriend(friendId));
		query.orderby().field("发送时间", false).end();
		
		// Selects the "getterList" result shape for the page viewer, as every list method in this
		// class does.
		query.resultType("getterList");
		
		IPageViewer rt = query.findMany(ds);

		return rt;
	}

	public IPageViewer listUnRead(IQuery cond, String friendId) {
		Query query = DsMessageStoreImpls.queryAll(context, ds);
		query.condition().append(DsMessageStoreImpls.conditionUnRead());
		if (cond != null)
			query.condition().append((IConditionQuery) cond);
		if (friendId != null && friendId.length() > 0)
			query.condition().append(DsMessageStoreImpls.conditionWithFriend(friendId));
		query.orderby().field("发送时间", false).end();

		query.resultType("getterList");

		IPageViewer rt = query.findMany(ds);

		return rt;
	}

	public IPageViewer listUnReadOrKeep(IQuery cond, String friendId) {
		Query query = DsMessageStoreImpls.queryAll(context, ds);
		// Groups the unread and kept conditions under or(); the caller and partner conditions are
		// then appended to the outer condition.
		query.condition().or().append(DsMessageStoreImpls.conditionUnRead())
				.append(DsMessageStoreImpls.conditionKeep());
		if (cond != null)
			query.condition().append((IConditionQuery) cond);
		if (friendId != null && friendId.length() > 0)
			query.condition().append(
					DsMessageStoreImpls.conditionWithFriend(friendId));
		query.orderby().field("发送时间", false).end();

		query.resultType("getterList");

		IPageViewer rt = query.findMany(ds);

		return rt;
	}

	public IPageViewer listSent(IQuery cond, String friendId) {
		Query query = DsMessageStoreImpls.queryAll(context, ds);
		
		// conditionToFriend already includes 方向 "发", so the direction is applied on both branches
		// and only the partner filter is optional.
		if (friendId != null && friendId.length() > 0)
			query.condition().append(DsMessageStoreImpls.conditionToFriend(friendId));
		else query.condition().append(DsMessageStoreImpls.conditionOut());
		if (cond != null)
			query.condition().append((IConditionQuery) cond);

		query.orderby().field("发送时间", false).end();

		query.resultType("getterList");

		IPageViewer rt = query.findMany(ds);

		return rt;		
	}

	public IPageViewer listReceived(IQuery cond, String friendId) {
		Query query = DsMessageStoreImpls.queryAll(context, ds);

		// Mirrors listSent for incoming rows, using 方向 "收".
		if (friendId != null && friendId.length() > 0)
			query.condition().append(DsMessageStoreImpls.conditionFromFriend(friendId));
		else query.condition().append(DsMessageStoreImpls.conditionIn());
		if (cond != null)
			query.condition().append((IConditionQuery) cond);
		
		query.orderby().field("发送时间", false).end();

		query.resultType("getterList");

		IPageViewer rt = query.findMany(ds);

		return rt;		
	}

	/**
	 * Only the user's own incoming row changes, and it also gets the current time as 接收时间.
	 */
	public void markAsRead(String msgId) {
		DsMessageStoreImpls.updateRead(context, ds, msgId);

	}

	public void markAsKeep(String msgId) {
		DsMessageStoreImpls.updateKeep(context, ds, msgId);
	}

	/**
	 * Acknowledgement targets the sender's copy. The message's sender id is matched as 对话人ID of an
	 * outgoing row held by the message's receiver.
	 */
	public void markAsReceived(IBasicMessage msg) {
		DsMessageStoreImpls.updateAcknowledged(context, ds, msg.getId(), msg.getSenderId(), msg.getReceiverId(), msg.getReceiveTime());
	}

	/**
	 * Deletes by primary key through DsUtils; unlike the query methods, no 持有人ID condition is
	 * added here, and removeMany works the same way for a collection.
	 */
	public void remove(String msgId) {
		DsUtils.removeByPkValue(ds, msgId, context);
	}

	public void removeMany(Collection msgIds) {
		DsUtils.removeMany(ds, msgIds, context);

	}

	public IBasicMessage getMessage(String msgId) {
		return DsMessageStoreImpls.getMessage(context, ds, msgId);
	}

	public boolean exists(String msgId) {
		boolean b = false;
		b = DsMessageStoreImpls.exists(ds,msgId);
		return b;
	}

	/**
	 * Removes every row held by the context user, sent and received alike.
	 */
	public void clear() {
		Query query = DsMessageStoreImpls.queryAll(context, ds);
		DsUtils.remove(ds, query, context);
	}

}
