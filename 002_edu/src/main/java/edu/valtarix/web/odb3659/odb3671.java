package edu.valtarix.web.odb3659;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * In-memory session of PageRunner, shared by all requests of one runner. It holds attributes, its
 * times and a servlet context of its own, made with the session.
 */
public class odb3671 implements HttpSession {
	static int nextId = 0;

	String id;
	long creationTime;
	long lastAccessedTime;
	int maxInactiveInterval = -1;
	boolean isNew = true;
	boolean valid = true;

	/**
	 * Hashtable rejects null names and values, so setAttribute with a null value removes the
	 * attribute instead.
	 */
	Map attributes = new Hashtable();

	ServletContext servletContext = new odb3677();

	public odb3671() {
		synchronized (odb3671.class) {
			nextId++;
			this.id = String.valueOf(nextId);
		}
		this.creationTime = System.currentTimeMillis();
		this.lastAccessedTime = this.creationTime;
	}

	void checkValid() {
		if (!valid)
			throw new IllegalStateException("session invalidated: " + id);
	}

	public long getCreationTime() {
		checkValid();
		return creationTime;
	}

	public String getId() {
		return id;
	}

	public long getLastAccessedTime() {
		checkValid();
		return lastAccessedTime;
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

	public void setMaxInactiveInterval(int interval) {
		this.maxInactiveInterval = interval;
	}

	public int getMaxInactiveInterval() {
		return maxInactiveInterval;
	}

	public HttpSessionContext getSessionContext() {
		throw Exceptions.deprecated();
	}

	public Object getAttribute(String name) {
		checkValid();
		// Any read or write counts as an access; the session is then no longer new.
		this.lastAccessedTime = System.currentTimeMillis();
		this.isNew = false;
		return attributes.get(name);
	}

	public Object getValue(String name) {
		return getAttribute(name);
	}

	public Enumeration getAttributeNames() {
		checkValid();
		return Collections.enumeration(attributes.keySet());
	}

	public String[] getValueNames() {
		checkValid();
		return (String[]) attributes.keySet().toArray(new String[attributes.size()]);
	}

	public void setAttribute(String name, Object value) {
		checkValid();
		this.lastAccessedTime = System.currentTimeMillis();
		this.isNew = false;
		if (value == null)
			attributes.remove(name);
		else
			attributes.put(name, value);
	}

	public void putValue(String name, Object value) {
		setAttribute(name, value);
	}

	public void removeAttribute(String name) {
		checkValid();
		attributes.remove(name);
	}

	public void removeValue(String name) {
		removeAttribute(name);
	}

	public void invalidate() {
		checkValid();
		attributes.clear();
		valid = false;
	}

	public boolean isNew() {
		checkValid();
		return isNew;
	}
}
