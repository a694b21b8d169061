/*
 * Contract for a dispatched event: read-only descriptors, a writable result, a propagation stop
 * and a handled mark, plus three shared event-name constants.
 */
package edu.valtarix.service.event;

public interface Event {
	public static final String NONE = "none";
	public static final String CLOSE = "close";
	public static final String INIT = "init";
	Object getSource();
	String getEventName();
	Object getArg();
	Object getContext();
	int getFlags();
	boolean shouldPropagate();
	void stopPropagation();
	Object getResult();
	void setResult(Object res);
	boolean isEventHandled();
	void markEventHandled(boolean handle);
  	Object getThisObj();
  	void setThisObj(Object thisObj);
}
