/*
 * Appends SimpleMessages to a Vector created on the first add, after passing each text through
 * getMessage.
 */
package edu.valtarix.util.msg;

import java.util.List;
import java.util.Vector;

public class MessageList implements IMessageList {

	List messages;
	
	/**
	 * Hook for mapping a key to display text; here one login key becomes a fixed text whose #1 is
	 * filled later by param.
	 */
	protected String getMessage(String s){
		if(s.equals("login.odb4618")){
			s="此用户已在#1重新登录";
		}
		return s;
	}
	
	public String toString(){
		if(messages==null){
			return getClass().toString();
		}else{
			return getClass().toString()+messages;
		}
	}

	protected Message addMessage(String type, String text) {
		text=getMessage(text);
		Message msg = new SimpleMessage(type, text);
		if (messages == null) {
			messages = new Vector();
		}
		messages.add(msg);
		return msg;
	}

	public Message addInfo(String text) {
		return addMessage(Message.INFO, text);
	}

	public Message addWarn(String text) {
		return addMessage(Message.WARN, text);
	}

	public Message addError(String text) {
		return addMessage(Message.ERROR, text);
	}

	/**
	 * Null until the first add; clear empties the list but keeps it.
	 */
	public List getMessages() {
		return messages;
	}

	public void clear() {
		if (messages != null) {
			messages.clear();
		}
	}

}
