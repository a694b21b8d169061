/*
 * A minimal WebObject holding one text value. Its invokeEvent returns null without calling
 * createContext, so its events never redirect and the throwing createContext is not reached on
 * that path. The no-argument constructor lets ObjectManager build it by class name, which leaves
 * text null.
 */
package edu.valtarix.web.odb2287;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.WebContext;

import javax.servlet.jsp.PageContext;

public class SimpleWebObject extends WebObject implements WebConstants {
	private static final long serialVersionUID = -5596926981124365086L;
	String text;
	
	public SimpleWebObject() {}
	
	public SimpleWebObject(String text) {
		Debug.check(text);
		this.text = text;
	}

	public void setText(String text) {
		Debug.check(text);
		this.text = text;
	}

	public String getText() {
		return text;
	}
	
	protected WebContext createContext(PageContext pageContext) {
		throw Exceptions.notAllowed();
	}
	
	public Object invokeEvent(String objectEvent, PageContext pageContext) {
		return null;
	}
}
