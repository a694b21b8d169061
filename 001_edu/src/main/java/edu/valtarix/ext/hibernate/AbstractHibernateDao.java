/*
 * Base for data access objects that hold both a Hibernate template, via Spring's
 * HibernateDaoSupport, and a JdbcTemplateEx. When serialized, it writes bean names instead of the
 * live templates. On reading, it looks those names up again through BeanLoader and falls back to
 * shared default instances when a name is absent. The static readDao and writeDao let an owner
 * store a reference to a DAO as its bean name whenever one is known.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.Debug;
import edu.valtarix.service.BeanLoader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public abstract class AbstractHibernateDao extends HibernateDaoSupport implements Serializable, BeanNameAware {

	/**
	 * Transient because writeObject stores only its bean name; readObject rebuilds it.
	 */
	transient JdbcTemplateEx jdbcTemplate;
	String beanName;
	String sessionFactoryName;
	String dataSourceName;

	public AbstractHibernateDao(SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	public AbstractHibernateDao() {
		super();
	}

	public AbstractHibernateDao(DataSource dataSource) {
		super();
		setDataSource(dataSource);
	}

	/**
	 * Counterpart of writeDao: a String in the stream is treated as a bean name and resolved, and
	 * any other object is used as the DAO itself.
	 */
	public static AbstractHibernateDao readDao(ObjectInputStream is) throws IOException, ClassNotFoundException {
		Object o = is.readObject();
		if (o instanceof String) {
			return (AbstractHibernateDao) BeanLoader.getBean(o.toString());
		} else {
			return (AbstractHibernateDao) o;
		}
	}

	public static void writeDao(ObjectOutputStream os, AbstractHibernateDao dao) throws IOException {
		String beanName = dao.getBeanName();
		if (beanName != null) {
			os.writeObject(beanName);
		} else {
			os.writeObject(dao);
		}
	}

	/**
	 * Reads the five values in exactly the order writeObject wrote them, so the two methods must
	 * change together. Example: a stream with no template names but a session factory name
	 * resolves that factory. The factory then builds the Hibernate template, and the JDBC template
	 * is built over the factory's data source.
	 */
	private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
		String hibernateTemplateName = (String) is.readObject();
		String jdbcTemplateName = (String) is.readObject();
		beanName = (String) is.readObject();
		sessionFactoryName = (String) is.readObject();
		dataSourceName = (String) is.readObject();
		if (hibernateTemplateName != null) {
			setHibernateTemplate((HibernateTemplate) BeanLoader.getBean(hibernateTemplateName));
		} else if (sessionFactoryName != null) {
			setSessionFactory((SessionFactory) BeanLoader.getBean(sessionFactoryName));
		} else {
			setHibernateTemplate(HibernateTemplateEx.getInstance());
		}
		if (jdbcTemplateName != null) {
			setJdbcTemplate((JdbcTemplateEx) BeanLoader.getBean(jdbcTemplateName));
		} else if (dataSourceName != null) {
			setDataSource((DataSource) BeanLoader.getBean(dataSourceName));
		} else if (getSessionFactory() != null) {
			// getDataSource consults the session factory first, so this wraps the factory's own
			// data source in a new JDBC template.
			setDataSource(getDataSource());
		} else {
			setJdbcTemplate(JdbcTemplateEx.getInstance());
		}
	}

	private void writeObject(ObjectOutputStream os) throws IOException {
		// Either template may be absent.
		String hibernateTemplateName = getHibernateTemplateEx() == null ? null : getHibernateTemplateEx().getBeanName();
		String jdbcTemplateName = getJdbcTemplate() == null ? null : getJdbcTemplate().getBeanName();
		os.writeObject(hibernateTemplateName);
		os.writeObject(jdbcTemplateName);
		os.writeObject(beanName);
		os.writeObject(sessionFactoryName);
		os.writeObject(dataSourceName);
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public JdbcTemplateEx getJdbcTemplate() {
		return this.jdbcTemplate;
	}

	public void setJdbcTemplate(JdbcTemplateEx jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	/**
	 * Replaces any existing JDBC template with a new one from createJdbcTemplate, so subclasses
	 * can change how it is built.
	 */
	public void setDataSource(DataSource dataSource) {
		Debug.check(dataSource);
		this.jdbcTemplate = createJdbcTemplate(dataSource);
	}

	/**
	 * Prefers the session factory's data source and falls back to the JDBC template's, so at least
	 * one of the two must be set.
	 */
	public DataSource getDataSource() {
		SessionFactory sf = getSessionFactory();
		if (sf != null) {
			return SessionFactoryUtils.getDataSource(sf);
		}
		return getJdbcTemplate().getDataSource();
	}

	/**
	 * Create a JdbcTemplateEx for the given DataSource.
	 * <p>
	 * This implementation creates a new JdbcTemplateEx wrapping the given
	 * DataSource. This can be overridden for custom template creation.
	 * 
	 * @param dataSource
	 *            the DataSource to create a template for
	 * @return the new JdbcTemplateEx instance
	 */
	protected JdbcTemplateEx createJdbcTemplate(DataSource dataSource) {
		return new JdbcTemplateEx(dataSource);
	}

	/**
	 * The cast holds for templates built by createHibernateTemplate below, which always makes a
	 * HibernateTemplateEx.
	 */
	public HibernateTemplateEx getHibernateTemplateEx() {
		return (HibernateTemplateEx) getHibernateTemplate();
	}

	/**
	 * Overrides base version to create <code>HibernateTemplateEx</code> rather
	 * than a simple <code>HibernateTemplate</code>.
	 * 
	 * @see org.springframework.orm.hibernate3.support.HibernateDaoSupport#createHibernateTemplate
	 */
	protected HibernateTemplate createHibernateTemplate(SessionFactory sessionFactory) {
		return new HibernateTemplateEx(sessionFactory);
	}

	/**
	 * A DAO counts as usable when at least one of its two templates is present.
	 */
	public boolean isValid() {
		if (getHibernateTemplate() == null && getJdbcTemplate() == null) {
			return false;
		}
		return true;
	}

	public void flushSession() {
		getHibernateTemplateEx().flushSession();
	}

	/**
	 * Short aliases for the two templates.
	 */
	public HibernateTemplateEx orm() {
		return getHibernateTemplateEx();
	}

	public JdbcTemplateEx jdbc() {
		return getJdbcTemplate();
	}

}
