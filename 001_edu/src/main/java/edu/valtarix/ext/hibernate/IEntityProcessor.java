package edu.valtarix.ext.hibernate;

import org.hibernate.Session;

/**
 * Called by HibernateTemplateEx.iterate within one session. getResult is read after the loop ends.
 */
public interface IEntityProcessor {
	/**
	 * this method iterates all entities, so the query might be interruted using
	 * a RuntimeException.
	 * 
	 * @return true if continue loop
	 */
	boolean process(Object entity, Session session);

	/**
	 * call this method after iteration to get any results
	 */
	Object getResult();

}
