/*
 * Mutable event object built on EventObject that carries a name, an argument, a context, flags, a
 * result, a handled mark and a propagation switch. EventSource.fireEvent(String, Object, Object)
 * creates one instance per call and hands that same instance to each handler, so a result or mark
 * set by one handler is seen by the ones after it.
 */
package edu.valtarix.service.event;

import edu.valtarix.global.Debug;

import java.util.EventObject;

public class BaseEvent extends EventObject implements Event, odb625{
	private static final long serialVersionUID = 2088472009778472802L;
	protected String eventName;
	protected Object arg;
	protected Object context;
	protected int flags;
	/**
	 * Starts true, and stopPropagation only ever sets it false; nothing here resets it, so one
	 * stop holds for the rest of this event's dispatch, including any ListenerGroup loop it passes
	 * through.
	 */
	protected boolean propagate = true;
	protected Object result;
	protected boolean handled;
	protected Object thisObj;

	public BaseEvent(Object source){
		super(source);
	}
	
	public BaseEvent(Object source, String eventName){
		super(source);
		setEventName(eventName);
	}
	
	public void setEventName(String eventName){
		Debug.assure(eventName, "web.CAN_err_null_web_event");
		this.eventName = eventName;
	}

	public void setArg(Object arg) {
		this.arg = arg;
	}

	public void setContext(Object context) {
		this.context = context;
	}
	
	@Override
	public String toString() {
		if(eventName!=null)
			return eventName;
		return super.toString();
	}

	public Object getArg() {
		return arg;
	}

	public Object getContext() {
		return context;
	}

	public String getEventName() {
		return eventName;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public boolean shouldPropagate() {
		return propagate;
	}

	public void stopPropagation() {
		propagate = false;		
	}

	public boolean isEventHandled() {
		return handled;
	}

	public void markEventHandled(boolean handle) {
		this.handled = handle;
	}
	
	public Object getThisObj() {
		return thisObj;
	}

	public void setThisObj(Object thisObj) {
		this.thisObj = thisObj;
	}
}
