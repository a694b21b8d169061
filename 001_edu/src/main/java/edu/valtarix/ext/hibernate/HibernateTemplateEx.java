/*
 * Extends Spring's HibernateTemplate with helpers that take SQL objects, whose text is the query
 * and whose parameters are bound by position. It also adds paging, entity metadata lookup,
 * Hibernate filters and session utilities. A template is found through BeanLoader by getInstance,
 * or by bean name in readTemplate. Entities and entity lists are serialized as entity name plus id
 * and reloaded with get. Query helpers open or reuse sessions through execute. The filter, evict,
 * contains and entity-name helpers go through getCurrentSession, so they need a session already
 * bound to the thread.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.db.SQL;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.java.util.GenericBean;
import edu.valtarix.model.data.ISerializableComponent;
import edu.valtarix.service.BeanLoader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.Filter;
import org.hibernate.FlushMode;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.Type;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class HibernateTemplateEx extends HibernateTemplate implements
		BeanNameAware {
	// bean id, used to unmarshalling
	String beanName;

	/**
	 * Resolved lazily by getInstance and reused on later calls; the other class fields below are
	 * cached the same way.
	 */
	static Class templateClass = null;

	static Class hibernateTemplateClass = null;

	static Class sessionFactoryClass = null;

	static Class serializableComponentClass = null;

	public HibernateTemplateEx() {
		super();
	}

	public HibernateTemplateEx(SessionFactory sessionFactory) {
		super(sessionFactory);
	}

	/**
	 * Tries three sources in order: a registered HibernateTemplateEx bean, then a registered
	 * HibernateTemplate bean, then a new template over the registered SessionFactory bean. The
	 * last two cases can build a fresh instance on every call.
	 */
	public static HibernateTemplateEx getInstance() {
		// use registered HibernateTemplateEx bean
		Class c = templateClass;
		if (c == null) {
			try {
				c = Class.forName("edu.valtarix.ext.hibernate.HibernateTemplateEx");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			templateClass = c;
		}
		if (BeanLoader.containsBean(c)) {
			c = templateClass;
			if (c == null) {
				try {
					c = Class
							.forName("edu.valtarix.ext.hibernate.HibernateTemplateEx");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				templateClass = c;
			}
			return (HibernateTemplateEx) BeanLoader.getBean(c);
		}

		// use registered HibernateTemplate bean
		c = hibernateTemplateClass;
		if (c == null) {
			try {
				c = Class
						.forName("org.springframework.orm.hibernate3.HibernateTemplate");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			hibernateTemplateClass = c;
		}
		if (BeanLoader.containsBean(c)) {
			c = hibernateTemplateClass;
			if (c == null) {
				try {
					c = Class
							.forName("org.springframework.orm.hibernate3.HibernateTemplate");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				hibernateTemplateClass = c;
			}
			Object template = BeanLoader.getBean(c);
			// A plain HibernateTemplate bean is wrapped, and only its session factory is carried
			// over; its other settings are not copied.
			if (template instanceof HibernateTemplateEx)
				return (HibernateTemplateEx) template;
			return new HibernateTemplateEx(((HibernateTemplate) template)
					.getSessionFactory());
		}

		// create default template
		c = sessionFactoryClass;
		if (c == null) {
			try {
				c = Class.forName("org.hibernate.SessionFactory");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			sessionFactoryClass = c;
		}
		return new HibernateTemplateEx((SessionFactory) BeanLoader.getBean(c));
	}

	/**
	 * Reverses writeTemplate. A String is taken as a bean name and looked up in BeanLoader. A
	 * null, which is written when the template had no bean name, falls back to getInstance. Any
	 * other object is cast directly.
	 */
	public static HibernateTemplateEx readTemplate(ObjectInputStream is)
			throws IOException, ClassNotFoundException {
		Object value = is.readObject();
		if (value instanceof String) {
			// beanName
			return (HibernateTemplateEx) BeanLoader.getBean(((String) value)
					.toString());
		} else if (value == null) {
			return HibernateTemplateEx.getInstance();
		} else {
			return (HibernateTemplateEx) value;
		}
	}

	public static void writeTemplate(ObjectOutputStream os,
			HibernateTemplateEx tpl) throws IOException {
		// Only the bean name, possibly null, is written, so the template is found again by lookup
		// rather than rebuilt from the stream.
		os.writeObject(tpl.getBeanName());
	}

	// -----not in HibernateTemplate-----
	public String getBeanName() {
		return this.beanName;
	}

	/**
	 * Called by Spring with the bean id; writeTemplate relies on it so that readTemplate can find
	 * the same bean.
	 */
	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	/**
	 * Execute the callback with specified filters being enabled.
	 */
	public Object executeWithFilters(final List filters,
			final HibernateCallback action) {
		// The list holds SQL objects whose text names a filter. They are disabled in finally, so
		// they do not stay active on a reused session even when the action throws.
		return execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws SQLException {
				enableFilters(session, filters);
				try {
					return action.doInHibernate(session);
				} finally {
					disableFilters(session, filters);
				}
			}
		});
	}

	public Object executeWithSession(HibernateCallback action) {
		// Uses the template's own exposeNativeSession setting.
		return executeWithSession(action, isExposeNativeSession());
	}

	/**
	 * Execute the action specified by the given action object within a Session.
	 * 
	 * @param action
	 *            callback object that specifies the Hibernate action
	 * @param exposeNativeSession
	 *            whether to expose the native Hibernate Session to callback
	 *            code
	 * @return a result object returned by the action, or <code>null</code>
	 * @throws org.springframework.dao.DataAccessException
	 *             in case of Hibernate errors
	 */
	public Object executeWithSession(HibernateCallback action,
			boolean exposeNativeSession) throws DataAccessException {

		// When no transactional session exists, this session is bound to the thread for the
		// callback's duration. Nested template calls then find and reuse it instead of opening
		// their own.
		Session session = getSession();
		boolean existingTransaction = SessionFactoryUtils.isSessionTransactional(
				session, getSessionFactory());
		if (existingTransaction) {
			logger.debug("Found thread-bound Session for HibernateTemplate");
		}
		else {
			TransactionSynchronizationManager.bindResource(getSessionFactory(),
					new SessionHolder(session));
		}

		FlushMode previousFlushMode = null;
		try {
			// applyFlushMode returns the mode it replaced, or null; the finally block restores it
			// only on a pre-bound session.
			previousFlushMode = applyFlushMode(session, existingTransaction);
			enableFilters(session);
			Session sessionToExpose = (exposeNativeSession ? session : createSessionProxy(session));
			Object result = action.doInHibernate(sessionToExpose);
			// Runs only after the action succeeds, so a failing action is never flushed.
			flushIfNecessary(session, existingTransaction);
			return result;
		}
		catch (HibernateException ex) {
			// Hibernate and JDBC errors are both translated into Spring DataAccessException
			// subclasses.
			throw convertHibernateAccessException(ex);
		}
		catch (SQLException ex) {
			throw convertJdbcAccessException(ex);
		}
		finally {
			// A pre-bound session stays open and only gets its filters and flush mode reset. A
			// session bound here is unbound before it is released, so the thread is not left
			// holding it.
			if (existingTransaction) {
				logger.debug("Not closing pre-bound Hibernate Session after HibernateTemplate");
				disableFilters(session);
				if (previousFlushMode != null) {
					session.setFlushMode(previousFlushMode);
				}
			}
			else {
				TransactionSynchronizationManager.unbindResource(getSessionFactory());
				SessionFactoryUtils.releaseSession(session, getSessionFactory());
			}
		}
	}

	public List find(SQL sql) {
		return super.find(sql.getText(), sql.getParamsArray());
	}

	public Object findOneByHql(SQL hql) {
		// setMaxResults(1) keeps uniqueResult from failing on several rows; it returns the first
		// row, or null when nothing matches. Passing true exposes the native session to the
		// callback.
		hql.dump();
		final String queryString = hql.getText();
		final Object[] values = hql.getParamsArray();
		return execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				Query queryObject = session.createQuery(queryString);
				prepareQuery(queryObject);
				// A null parameter array means the query has no positional parameters.
				if (values != null) {
					for (int i = 0; i < values.length; ++i) {
						queryObject.setParameter(i, values[i]);
					}
				}
				queryObject.setMaxResults(1);
				return queryObject.uniqueResult();
			}
		}, true);
	}

	public int findInt(SQL sql, int defaultValue) {
		Object obj = findOneByHql(sql);
		// The first HQL result is handed to Coercions.toInt together with defaultValue, which
		// covers the case where no row matches.
		return Coercions.toInt(obj, defaultValue);
	}

	@SuppressWarnings("unchecked")
	protected void addEntities(SQLQuery query, Map mapping) {
		if (mapping == null || mapping.isEmpty()) {
			return;
		}
		for (Iterator it = mapping.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			Object o = entry.getValue();
			String entryName = o instanceof Class ? ((Class) o).getName()
					: (String) o;
			query.addEntity(name, entryName);
		}
	}

	/**
	 * Native SQL counterpart of findOneByHql. Without mappings, the rows come back as scalars or
	 * Object[] instead of entities. prepareQuery is not called here, so the template's query
	 * settings are not applied.
	 */
	public Object findOneBySql(SQL sql, final Map mappings) {
		final String queryString = sql.getText();
		final Object[] values = sql.getParamsArray();
		return execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				SQLQuery queryObject = session.createSQLQuery(queryString);
				addEntities(queryObject, mappings);
				if (values != null) {
					for (int i = 0; i < values.length; ++i) {
						queryObject.setParameter(i, values[i]);
					}
				}
				queryObject.setMaxResults(1);
				return queryObject.uniqueResult();
			}
		}, true);
	}

	public Object findOneBySql(SQL sql) {
		return findOneBySql(sql, null);
	}

	public boolean existsBySql(SQL sql) {
		// A matching row whose single value is null also yields false, because uniqueResult
		// returns null for it.
		if (findOneBySql(sql) != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean existsByHql(SQL sql) {
		if (findOneByHql(sql) != null) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public List findBySql(SQL sql, final Map mappings) {
		final String queryString = sql.getText();
		final Object[] values = sql.getParamsArray();
		return (List) execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				SQLQuery queryObject = session.createSQLQuery(queryString);
				addEntities(queryObject, mappings);
				if (values != null) {
					for (int i = 0; i < values.length; ++i) {
						queryObject.setParameter(i, values[i]);
					}
				}
				return queryObject.list();
			}
		}, true);
	}

	public List findBySql(SQL dataSql, int startPos, int maxCount) {
		// startPos is 1-based. For example, startPos=11 and maxCount=10 give firstResult=10, which
		// returns rows 11 to 20. A startPos of 1 or less skips setFirstResult, and a maxCount of 0
		// or less leaves the size unlimited.
		final int firstResult = startPos - 1;
		final int maxResults = maxCount;
		final String queryString = dataSql.getText();
		final Object[] values = dataSql.getParamsArray();
		return (List) execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				Query queryObject = session.createSQLQuery(queryString);
				if (values != null) {
					for (int i = 0; i < values.length; ++i) {
						queryObject.setParameter(i, values[i]);
					}
				}
				if (firstResult > 0) {
					queryObject.setFirstResult(firstResult);
				}
				if (maxResults > 0) {
					queryObject.setMaxResults(maxResults);
				}
				return queryObject.list();
			}
		}, true);
	}

	public List findPart(final DetachedCriteria criteria, final int startPos,
			final int maxCount) {
		return executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Criteria executableCriteria = criteria
						.getExecutableCriteria(session);
				prepareCriteria(executableCriteria);
				// Unlike the query-based paging, a startPos below 1 is clamped to 0 and a maxCount
				// of 0 or less becomes 1. For example, startPos=0 and maxCount=0 return only the
				// first row.
				int firstResult = startPos - 1;
				if (firstResult < 0)
					firstResult = 0; // no negative first result
				executableCriteria.setFirstResult(firstResult);
				int maxResults = maxCount;
				if (maxResults <= 0)
					maxResults = 1;
				executableCriteria.setMaxResults(maxResults);
				return executableCriteria.list();
			}
		});
	}

	/**
	 * Creates a query for the given HQL with its positional parameters bound.
	 */
	Query createQuery(Session session, SQL sql) {
		// prepareQuery applies the template's query settings before parameters are bound from the
		// getParams list; a null list binds nothing.
		Query queryObject = session.createQuery(sql.getText());
		prepareQuery(queryObject);
		List params = sql.getParams();
		if (params == null) {
			return queryObject;
		}
		int n = params.size();
		for (int i = 0; i < n; ++i) {
			Object param = params.get(i);
			queryObject.setParameter(i, param);
		}
		return queryObject;
	}

	public List findPartByHql(final SQL sql, int startPos, int maxCount) {
		// Same 1-based rules as the paged findBySql. For example, startPos=1 with maxCount=0
		// returns every row.
		final int firstResult = startPos - 1;
		final int maxResults = maxCount;
		return (List) execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				Query queryObject = createQuery(session, sql);
				if (firstResult > 0) {
					queryObject.setFirstResult(firstResult);
				}
				if (maxResults > 0) {
					queryObject.setMaxResults(maxResults);
				}
				return queryObject.list();
			}
		}, true);
	}

	@SuppressWarnings("unchecked")
	public List findScalarByHql(final SQL sql) {
		// The HQL text must contain lowercase "select ". An Object[] row keeps only its first
		// element; a single-column row is kept as is.
		Debug.check(sql.getText().indexOf("select ") >= 0);
		List rows = (List) execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException {
				Query queryObject = createQuery(session, sql);
				return queryObject.list();
			}
		}, true);
		// A null result from execute is passed through as null rather than as an empty list.
		if (rows == null) {
			return null;
		}
		List ret = new ArrayList(rows.size());
		int n = rows.size();
		for (int i = 0; i < n; ++i) {
			Object row = rows.get(i);
			ret.add(row instanceof Object[] ? ((Object[]) row)[0] : row);
		}
		return ret;
	}

	public int executeUpdate(final SQL sql) {
		Object ret = execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = createQuery(session, sql);
				// Returns the number of rows changed by an HQL bulk update or delete.
				return new Integer(query.executeUpdate());
			}
		});
		return ((Number) ret).intValue();
	}

	public void iterate(final SQL sql, final IEntityProcessor proc) {
		execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {
				Query query = createQuery(session, sql);
				// query.iterate returns entities one at a time. The loop stops when rows run out
				// or when process returns false.
				Iterator it = query.iterate();
				try {
					while (it.hasNext() && proc.process(it.next(), session)) {
					}
				} finally {
					// Closes the underlying cursor even if process throws.
					Hibernate.close(it);
				}
				// execute receives the processor's result, but iterate discards it, so callers
				// read it from the processor itself.
				return proc.getResult();
			}
		}, true);
	}

	/**
	 * Returns the name unchanged if it is mapped, else its imported class name (for example, a
	 * short import name resolves to the fully qualified class), else the name as given.
	 */
	public String normalizeEntityName(String entityName) {
		ClassMetadata meta = getSessionFactory().getClassMetadata(entityName);
		if (meta != null) {
			return entityName;
		}
		// try imports
		SessionFactoryImplementor impl = (SessionFactoryImplementor) getSessionFactory();
		String className = impl.getImportedClassName(entityName);
		if (className != null) {
			return className;
		}
		return entityName;
	}

	/**
	 * Strict lookup without import resolution; an unknown name throws a coded exception with the
	 * name attached.
	 */
	public ClassMetadata getClassMetadata(String entityName) {
		ClassMetadata meta = getSessionFactory().getClassMetadata(entityName);
		if (meta == null) {
			throw Exceptions.code("ds.err_missing_entity").param(entityName);
		} else {
			return meta;
		}
	}

	/**
	 * Tries the name directly, then through the session factory's imports; returns null if neither
	 * resolves.
	 */
	public ClassMetadata getClassMetadataEx(String entityName) {
		ClassMetadata meta = getSessionFactory().getClassMetadata(entityName);
		if (meta != null) {
			return meta;
		}
		// try imports
		SessionFactoryImplementor impl = (SessionFactoryImplementor) getSessionFactory();
		String className = impl.getImportedClassName(entityName);
		if (className != null) {
			meta = getSessionFactory().getClassMetadata(className);
		}
		return meta;
	}

	public Class getEntityClass(String entityName) {
		ClassMetadata meta = getClassMetadataEx(entityName);
		// An unknown name leaves meta null and ends in a NullPointerException here;
		// getIdentityClass behaves the same way.
		return meta.getMappedClass(EntityMode.POJO);
	}

	public Class getIdentityClass(String entityName) {
		ClassMetadata meta = getClassMetadataEx(entityName);
		Type type = meta.getIdentifierType();
		return type.getReturnedClass();
	}

	public Object getEntity(String entityName, Object id) {
		if (id == null)
			return null;
		ClassMetadata meta = getClassMetadataEx(entityName);
		if (meta == null) {
			throw Exceptions.code("ds.CAN_err_unknown_entity").param(entityName);
		}
		// A String id is parsed into a new composite-key instance only when the entity's id type
		// implements ISerializableComponent. Any other id must be Serializable.
		if (id instanceof String) {
			// check if this is a composite entity identity, others ignored.
			Class idClass = meta.getIdentifierType().getReturnedClass();
			Class c = serializableComponentClass;
			if (c == null) {
				try {
					c = Class.forName("edu.valtarix.model.data.ISerializableComponent");
				}
				catch(ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serializableComponentClass = c;
			}
			if (c.isAssignableFrom(idClass)) {
				// string presentation --> composite id
				ISerializableComponent pk = (ISerializableComponent) GenericBean
						.instantiate(idClass);
				pk.parseFrom((String) id);
				return get(entityName, pk);
			}
		}
		return get(entityName, (Serializable) id);
	}

	public final Session getSession(boolean allowCreate)
			throws DataAccessResourceFailureException, IllegalStateException {
		// Without create, SessionFactoryUtils returns only an existing thread-bound session.
		// Otherwise it may open a new one using the template's interceptor and exception
		// translator.
		if (!allowCreate) {
			return SessionFactoryUtils
					.getSession(getSessionFactory(), false);
		}
		return SessionFactoryUtils.getSession(getSessionFactory(),
				getEntityInterceptor(), getJdbcExceptionTranslator());
	}

	public Session getCurrentSession() {
		Session session = getSession(false);
		// The helpers below that use getCurrentSession therefore need a session already bound to
		// the thread.
		if (session == null) {
			throw Exceptions.code("ds.err_no_existing_session");
		}
		return session;
	}

	public void flushSession() {
		Session session = null;
		// When no session is bound, the IllegalStateException is swallowed and the flush is
		// skipped; clearSession does the same.
		try {
			session = getSession(false);
		} catch (IllegalStateException ex) {
			// no session
		}
		if (session != null) {
			session.flush();
		}
	}

	public void clearSession() {
		Session session = null;
		try {
			session = getSession(false);
		} catch (IllegalStateException ex) {
			// no session
		}
		if (session != null) {
			session.clear();
		}
	}

	public Filter enableFilter(String filterName) {
		return getCurrentSession().enableFilter(filterName);
	}

	public boolean containsEntity(Object o) {
		return getCurrentSession().contains(o);
	}

	/**
	 * Returns a non-entity object as is, so an object that is already an id passes through; a null
	 * entity gives null.
	 */
	public Object toEntityId(Object entity) {
		if (entity == null) {
			return null;
		}
		ClassMetadata meta = getSessionFactory().getClassMetadata(
				guessEntityName(entity));
		if (meta == null) {
			// not an entity
			return entity;
		}
		return meta.getIdentifier(entity, EntityMode.POJO);
	}

	public String guessEntityName(Object entity) {
		// Needs a current session; the name is Hibernate's best guess for the object, for example
		// for a proxy.
		return ((SessionImplementor) getCurrentSession())
				.bestGuessEntityName(entity);
	}

	/**
	 * Strict variant of toEntityId that throws through getClassMetadata when the object is not a
	 * mapped entity.
	 */
	public Object getEntityId(Object entity) {
		if (entity == null) {
			return null;
		}
		ClassMetadata meta = getClassMetadata(guessEntityName(entity));
		return meta.getIdentifier(entity, EntityMode.POJO);
	}

	public static Filter enableFilter(Session session, SQL sql) {
		// The SQL text serves as the filter name.
		Filter filter = session.enableFilter(sql.getText());
		Map params = (Map) null; // TODO, we dont have this info
		if (params == null) {
			return filter;
		}
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = (String) entry.getKey();
			Object value = entry.getValue();
			if (value instanceof Collection) {
				filter.setParameterList(name, (Collection) value);
			} else if (value instanceof Object[]) {
				filter.setParameterList(name, (Object[]) value);
			} else {
				filter.setParameter(name, value);
			}
		}
		return filter;
	}

	/**
	 * Each element must be an SQL object; a null list does nothing.
	 */
	public static void enableFilters(Session session, List sqls) {
		if (sqls == null) {
			return;
		}
		int n = sqls.size();
		for (int i = 0; i < n; ++i) {
			SQL sql = (SQL) sqls.get(i);
			enableFilter(session, sql);
		}
	}

	public void enableFilters(List sqls) {
		enableFilters(getCurrentSession(), sqls);
	}

	public Filter enableFilter(SQL sql) {
		return enableFilter(getCurrentSession(), sql);
	}

	/**
	 * Elements may be SQL objects, whose text is used, or any other object, whose toString is used
	 * as the filter name.
	 */
	public static void disableFilters(Session session, List filters) {
		if (filters == null) {
			return;
		}
		int n = filters.size();
		for (int i = 0; i < n; ++i) {
			Object o = filters.get(i);
			if (o instanceof SQL) {
				session.disableFilter(((SQL) o).getText());
			} else {
				session.disableFilter(o.toString());
			}
		}
	}

	public void disableFilters(List filters) {
		disableFilters(getCurrentSession(), filters);
	}

	public void disableFilter(String filterName) {
		getCurrentSession().disableFilter(filterName);
	}

	public void disableFilter(SQL sql) {
		disableFilter(sql.getText());
	}

	/**
	 * Reads a new copy by the entity's id through get; this returns null if the row no longer
	 * exists.
	 */
	public Object reloadEntity(Object entity) {
		if (entity == null) {
			return null;
		}
		String entityName = guessEntityName(entity);
		ClassMetadata meta = getClassMetadata(entityName);
		Serializable id = meta.getIdentifier(entity, EntityMode.POJO);
		return super.get(entityName, id);
	}

	public void evictEntity(Object entity) {
		getCurrentSession().evict(entity);
	}

	public void writeEntity(ObjectOutputStream os, Object entity)
			throws IOException {
		// A null entity is written as "" followed by a null id, so every entity takes two objects
		// in the stream.
		os.writeObject(entity == null ? "" : guessEntityName(entity));
		os.writeObject(getEntityId(entity));
	}

	public Object readEntity(ObjectInputStream is) throws IOException,
			ClassNotFoundException {
		// Both objects are always read, so the stream stays aligned before an empty name maps back
		// to null.
		String entityName = (String) is.readObject();
		Object id = is.readObject();
		if (entityName == null || entityName.length() <= 0) {
			return null;
		}
		return super.get(entityName, (Serializable) id);
	}

	public void writeEntityList(ObjectOutputStream os, List list)
			throws IOException {
		// -1 marks a null list, so readEntityList can tell a null list from an empty one.
		int n = list == null ? -1 : list.size();
		os.writeInt(n);
		for (int i = 0; i < n; ++i) {
			Object entity = list.get(i);
			writeEntity(os, entity);
		}
	}

	@SuppressWarnings("unchecked")
	public List readEntityList(ObjectInputStream is) throws IOException,
			ClassNotFoundException {
		int n = is.readInt();
		if (n < 0) {
			return null;
		}
		List ret = new Vector(n);
		for (int i = 0; i < n; ++i) {
			Object entity = readEntity(is);
			ret.add(entity);
		}
		return ret;
	}

}
