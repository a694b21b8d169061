/*
 * Callback contract for any object that accepts a delivered message through receive.
 */
package edu.valtarix.app.oa.msg;

public interface IMessageReceiver {
	public void receive(IBasicMessage msg);
	
}
