/*
 * Keeps one message list per HTTP session under a fixed attribute and creates it on first request.
 * The lock on the class makes the check-then-create step atomic, so concurrent requests in one
 * session share a single list.
 */
package edu.valtarix.web.util;

import edu.valtarix.util.msg.IMessageList;
import edu.valtarix.util.msg.MessageList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: PML Web Framework</p>
 * <p>Description: 网站开发应用类</p>
 * 在Session中维护每个用户的个人消息
 */
public class SessionMessages
{
	/**
	 * 取得用户消息列表
	 */
	public static IMessageList getMessages(HttpServletRequest request)
	{
		HttpSession session = request.getSession();
		synchronized (SessionMessages.class)
		{
			IMessageList messages = (IMessageList)session.getAttribute("@odb2771");
			if (messages==null)
			{
				messages = new MessageList();
				session.setAttribute("@odb2771",messages);
			}
			return messages;
		}
	}
}
