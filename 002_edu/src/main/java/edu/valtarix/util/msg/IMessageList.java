/*
 * Collects typed messages; each add returns the new Message so parameters can be chained.
 */
package edu.valtarix.util.msg;

import java.util.List;

public interface IMessageList {

	Message addInfo(String text);
	
	Message addWarn(String text);
	
	Message addError(String text);
	
	List getMessages();
	
	void clear();

}
