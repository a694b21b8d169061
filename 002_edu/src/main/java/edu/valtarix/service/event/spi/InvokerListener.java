/*
 * Handles an event by getting an EventInvoker from the IType for the event's context, giving it
 * the event, and then running it.
 */
package edu.valtarix.service.event.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.service.event.Event;
import edu.valtarix.service.event.EventHandler;
import edu.valtarix.service.event.EventInvoker;

public class InvokerListener implements EventHandler{
	IType type;
	public InvokerListener(IType type){
		Debug.check(type);
		this.type = type;
	}
	/* (non-Javadoc)
	 * @see edu.valtarix.service.event.EventHandler#onEvent(edu.valtarix.service.event.Event)
	 */
	public void onEvent(Event event) {
		EventInvoker invoker = (EventInvoker)type.getInstance(event.getContext());
		invoker.setEvent(event);
		Object result = invoker.invokeEvent();
		// The invoker's handled flag decides; the result is copied only when handled and non-null,
		// so otherwise any earlier result stays.
		if(invoker.isEventHandled()){
			event.markEventHandled(true);
			if(result!=null)
				event.setResult(result);
		}
	}

}
