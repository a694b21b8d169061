/*
 * Contract for sending one message and getting back an IMessageSendResult.
 */
package edu.valtarix.app.oa.msg;

public interface IMessageSender {
	public IMessageSendResult send(IBasicMessage msg);
}
