package edu.valtarix.app.oa.msg;

import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;

import java.util.Collection;

/**
 * Stores the messages of the current user, both the sent and the received copies.
 */
public interface IMessageStore {
	public String addSendMessage(IBasicMessage msg);

	public void addSendMessageMany(IMessage msg);

	public String addRecvMessage(IBasicMessage msg);

	public int getUnReadCount(String friendId);

	public IPageViewer listAll(IQuery cond, String friendId);

	public IPageViewer listUnRead(IQuery cond, String friendId);

	public IPageViewer listUnReadOrKeep(IQuery cond, String friendId);

	public IPageViewer listSent(IQuery cond, String friendId);

	public IPageViewer listReceived(IQuery cond, String friendId);

	public void markAsRead(String msgId);

	public void markAsKeep(String msgId);

	/** the receiver has read the message: updates the sender's copy */
	public void markAsReceived(IBasicMessage msg);

	public void remove(String msgId);

	public void removeMany(Collection msgIds);

	public IBasicMessage getMessage(String msgId);

	public boolean exists(String msgId);

	public void clear();
}
