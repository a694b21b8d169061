/*
 * Extends Spring's LocalSessionFactoryBean so the object it hands out is a fixed proxy whose
 * target SessionFactory can be swapped. Each build, first in afterPropertiesSet and again on
 * reinit, runs newConfiguration, optionally applying configFile as XML, and keeps the result in
 * postProcessConfiguration. newSessionFactory then remaps the id generator if needed, builds the
 * real factory, points the proxy at it and closes the previous one, so holders of the proxy keep
 * working across rebuilds.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.xml.dom4j.Dom4jUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.dialect.Dialect;
import org.hibernate.id.IdentifierGeneratorFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.xml.sax.InputSource;

/**
 * 对spring SessionFactoryBean的扩展，如配置文件查找，Id生成等
 * 主要处理：
 * 1． 可通过configFile和configPath指定配置文件及mapping文件目录
 * 2． 重新初始化时关闭旧的factory，并通过切换SessionFactory的动态代理来实现替换
 * 3． 数据库不支持sequence时，使用sequence table的方式生成Id
 */
public class SessionFactoryBean extends LocalSessionFactoryBean implements ApplicationContextAware {
	ApplicationContext context;
	String configPath;
	Configuration config;
	DataSource dataSource;
	/**
	 * One handler for the life of this bean; sf delegates through it, so changing its target
	 * redirects every holder of sf.
	 */
	TransactionAwareInvocationHandler proxy = new TransactionAwareInvocationHandler();
	SessionFactory sf;
	Resource configFile;

	/**
	 * ExtConfiguration must stay the configuration class, since newConfiguration casts to it. The
	 * proxy implements SessionFactoryImplementor, which extends SessionFactory, so it can be cast
	 * to either.
	 */
	public SessionFactoryBean() {
		setConfigurationClass(ExtConfiguration.class);
		ClassLoader classLoader = org.hibernate.engine.SessionFactoryImplementor.class.getClassLoader();
		sf = (SessionFactory) Proxy.newProxyInstance(classLoader, new Class[]{org.hibernate.engine.SessionFactoryImplementor.class}, proxy);
	}

	public void setConfigFile(Resource configFile) {
		this.configFile = configFile;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		super.setDataSource(dataSource);
	}

	// 即spring框架中的ResourcePatternResolver，与父类provider不同
	public void setApplicationContext(ApplicationContext context) {
		this.context = context;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public void setMappingDirectory(File file) {
		super.setMappingDirectoryLocations(new Resource[]{new FileSystemResource(file)});
	}
	public void setMappingFile(File file) {
		super.setMappingLocations(new Resource[]{new FileSystemResource(file)});
	}

	/**
	 * configPath is resolved as a resource pattern through the ApplicationContext into mapping
	 * directories before the parent builds, so setApplicationContext must have run first.
	 */
	public void afterPropertiesSet() throws Exception {
		if(configPath!=null) {
			setMappingDirectoryLocations(context.getResources(configPath));
		}
		super.afterPropertiesSet();
	}

	/**
	 * Rebuilds from the current properties; synchronized so two rebuilds cannot interleave their
	 * target swaps. Checked exceptions are wrapped by Exceptions.source.
	 */
	public synchronized void reinit(){
		try {
			this.afterPropertiesSet();
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Always the proxy, never a built factory, so the returned object survives reinit.
	 */
	public Object getObject() {
		return sf;
	}

	/**
	 * When configFile is set, its XML is loaded through Dom4jUtils and applied with doConfigure;
	 * the stream is closed in every case and any failure goes through Exceptions.source.
	 */
	protected Configuration newConfiguration() {
		ExtConfiguration config = (ExtConfiguration) super.newConfiguration();
		if(configFile!=null) {
			InputStream is = null;
			try {
				is = configFile.getInputStream();
				config.doConfigure(Dom4jUtils.load(new InputSource(is)).getDocument());
			} catch (Exception e) {
				throw Exceptions.source(e);
			} finally {
				IoUtils.safeClose(is);
			}
		}
		return config;
	}

	/**
	 * Only stores the configuration; Spring calls this before newSessionFactory, and
	 * fixIdGenerator reads the dialect from it.
	 */
	protected void postProcessConfiguration(Configuration config) throws HibernateException {
		this.config = config;
	}

	protected SessionFactory newSessionFactory(Configuration config) throws HibernateException {
		// Spring's own transaction-aware wrapper is turned off because the proxy's handler already
		// routes getCurrentSession to the transaction-bound session.
		super.setExposeTransactionAwareSessionFactory(false);
        SessionFactory oldSf = proxy.getTarget();
		fixIdGenerator();
        SessionFactory newSf = config.buildSessionFactory();
		proxy.setTarget(newSf);
		if(oldSf!=null) {
			try {
				// The old factory is closed once the new one is built and in place, so a failed
				// build leaves the proxy on the old one. A close failure is only logged.
				oldSf.close();
			}catch(Exception e) {
				logger.error(e);
			}
		}
        // Returns the proxy rather than newSf, so the parent keeps the proxy as well.
        return sf;
	}
	
	/**
	 * 一定要在buildSessionFactory之前修改IdGenerator的配置
	 */
	void fixIdGenerator() {
		// When the configured dialect has no sequences, the generator name "sequence" is remapped
		// to TableIdGenerator in Hibernate's static GENERATORS map by reflection. Being static,
		// the change holds for every factory built afterwards in that class loader, and it must
		// precede buildSessionFactory, which creates the generators.
		String dialectClassName = config.getProperty(Environment.DIALECT);
		Dialect d = (Dialect)ClassUtils.stringToObject(dialectClassName);
		if(!d.supportsSequences()) {
			try {
				Field field = IdentifierGeneratorFactory.class.getDeclaredField("GENERATORS");
				field.setAccessible(true);
				Map generators = (Map)field.get(null);
				generators.put("sequence", TableIdGenerator.class);
			} catch(Exception e) {
				throw Exceptions.source(e);
			}
		}
	}
	
	private static class TransactionAwareInvocationHandler implements InvocationHandler {

		SessionFactory target;
		public TransactionAwareInvocationHandler(SessionFactory target) {
			this.target = target;
		}
		public TransactionAwareInvocationHandler() {
		}
		public void setTarget(SessionFactory target) {
			this.target = target;
		}
		public SessionFactory getTarget() {
			return target;
		}
		/**
		 * getCurrentSession asks Spring for the session bound to this proxy without creating one;
		 * equals is identity on the proxy and hashCode is the handler's. Every other call goes to
		 * the current target, with the target's own exception rethrown unwrapped.
		 */
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			if (method.getName().equals("getCurrentSession")) {
				// Handle getCurrentSession method: return transactional Session, if any.
				try {
					return SessionFactoryUtils.doGetSession((SessionFactory) proxy, false);
				}catch (IllegalStateException ex) {
					throw new HibernateException(ex.getMessage());
				}
			}else if (method.getName().equals("equals")) {
			// Only consider equal when proxies are identical.
				return (proxy == args[0] ? Boolean.TRUE : Boolean.FALSE);
			}else if (method.getName().equals("hashCode")) {
			// Use hashCode of the invocation handler.
				return new Integer(hashCode());
			}

			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException ex) {
				throw ex.getTargetException();
			}
		}
	}
}
