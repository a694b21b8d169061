/*
 * Turns an event into a service call: the arg map, or a new one when null, gets $event and
 * $context entries and goes to the IServiceCall; the result always replaces the event's result.
 */
package edu.valtarix.service.event.spi;

import edu.valtarix.service.IServiceCall;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.service.event.Event;
import edu.valtarix.service.event.EventHandler;

import java.util.HashMap;
import java.util.Map;

public class  ServiceCallListener implements EventHandler{
	IServiceCall call;
	
	public ServiceCallListener(IServiceCall call){
		this.call = call;
	}
	public void onEvent(Event event) {
		Map args = (Map)event.getArg();
		if(args==null)
			args = new HashMap(2);
		// Writes into the caller's own map when one was given, so these keys stay visible to later
		// handlers.
		args.put(EventHandler.EVENT_KEY,event);
		args.put("$context",event.getContext());
		IServiceContext context = (IServiceContext)event.getContext();
		Object result = call.invoke(args, context);
		event.setResult(result);
	}
	
}
