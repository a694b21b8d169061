package edu.valtarix.web;

/**
 * The web object event that a web context sends to an object of its object manager; the context
 * is both source and context of the event.
 */
public class odb2572 extends WebObjectEvent {
	private static final long serialVersionUID = 6079335101236164711L;

	public odb2572(String eventName, HttpServletContext context) {
		super(eventName, context);
	}
}
