/*
 * Flushes the Hibernate session bound to the current thread after each intercepted call returns,
 * so pending changes are written before the result is returned.
 */
package edu.valtarix.ext.hibernate.web;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

public class FlushSessionInterceptor implements MethodInterceptor {

	SessionFactory sessionFactory;
	
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public Object invoke(MethodInvocation invocation) throws Throwable {
		// If the call throws, nothing is flushed.
		Object result = invocation.proceed();
		Session session = null;
		try {
			// With allowCreate false, only an existing bound session is returned; none is opened.
			session = SessionFactoryUtils.getSession(sessionFactory, false);
		}
		catch (IllegalStateException ex) {
			// no session bound to the current thread; nothing to flush
		}
		if(session != null)
			session.flush();
		return result;
	}

}
