/*
 * Builds an event whose source and context are the same HttpServletContext, created from a
 * PageContext, from a request, response and writer, or supplied directly. Constructors given no
 * event name read it from the objectEvent request parameter through WebEngine.getObjectEvent.
 */
package edu.valtarix.web;

import edu.valtarix.service.event.BaseEvent;

import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class WebObjectEvent extends BaseEvent {
	private static final long serialVersionUID = 2361468769344097440L;

	public WebObjectEvent(PageContext pageContext){
		super(new HttpServletContext(pageContext));
		setEventName(WebEngine.getObjectEvent(pageContext.getRequest()));
		// The context is set to the source built in super, so getHttpContext returns the same
		// HttpServletContext that is the event source.
		setContext(getSource());
	}
	
	public WebObjectEvent(String eventName,PageContext pageContext){
		super(new HttpServletContext(pageContext));
		setEventName(eventName);
		setContext(getSource());
	}
	
	public WebObjectEvent(HttpServletRequest request,HttpServletResponse response,Writer out){
		super(new HttpServletContext(request,response,out));
		setEventName(WebEngine.getObjectEvent(request));
		setContext(getSource());
	}
	
	public WebObjectEvent(String eventName,HttpServletRequest request,HttpServletResponse response,Writer out){
		super(new HttpServletContext(request,response,out));
		setEventName(eventName);
		setContext(getSource());
	}
	
	public WebObjectEvent(String eventName,HttpServletContext context){
		super(context);
		setEventName(eventName);
		setContext(context);
	}
	
	/**
	 * The cast holds for events built by these constructors, since each one stores an
	 * HttpServletContext as the context.
	 */
	public HttpServletContext getHttpContext(){
		return (HttpServletContext)getContext();
	}

}
