/*
 * Turns the session-aware process call into a session-free abstract one, and getResult defaults to
 * null.
 */
package edu.valtarix.ext.hibernate;

import org.hibernate.Session;

public abstract class EntityProcessor implements IEntityProcessor{

	public boolean process(Object entity, Session session) {
		return process(entity);
	}
	
	public abstract boolean process(Object entity);

	public Object getResult() {
		// 默认实现
		return null;
	}
}
