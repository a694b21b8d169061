/*
 * Holds one message in plain mutable fields behind the IBasicMessage getters. A message is either
 * built empty and filled through the setters, or copied from another IBasicMessage by the second
 * constructor.
 */
package edu.valtarix.app.oa.msg;

import java.util.Date;

/**
 * A message to one receiver, with setters for every field.
 */
public class BasicMessage implements IBasicMessage {
	String id;
	String messageType;
	String title;
	String receiverId;
	String receiver;
	String senderId;
	String sender;
	/**
	 * Priority is a primitive, so a message built empty has priority 0 while every other field
	 * starts as null.
	 */
	int priority;
	String content;
	Date sendTime;
	Date receiveTime;

	/**
	 * Leaves every field at its default, for the setters to fill.
	 */
	public BasicMessage() {
	}

	/**
	 * Copies every field of the message.
	 */
	public BasicMessage(IBasicMessage msg) {
		// Each getter is read once and its result is stored as it is. The Date objects are not
		// cloned here, so a Date shared with msg shows changes made through either message. A null
		// msg throws NullPointerException at this first call.
		this.id = msg.getId();
		this.messageType = msg.getMessageType();
		this.title = msg.getTitle();
		this.receiverId = msg.getReceiverId();
		this.receiver = msg.getReceiver();
		this.senderId = msg.getSenderId();
		this.sender = msg.getSender();
		this.priority = msg.getPriority();
		this.content = msg.getContent();
		this.sendTime = msg.getSendTime();
		this.receiveTime = msg.getReceiveTime();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}
}
