/*
 * Base test case that runs each JUnit test inside an optional single Hibernate session and an
 * optional Spring transaction, with helpers for beans, sessions, files and launching tests.
 * runBare installs a mock JNDI context, then either opens a session through HibernateTemplateEx or
 * runs directly; _doRun begins the transaction, runs setUp, runTest and tearDown, and ends it. The
 * transaction commits only when runTest returns normally and shouldCommit is true, and otherwise
 * rolls back. singleSession and transactional are protected fields read when runBare runs, with
 * transactional off by default.
 */
package test;

import edu.valtarix.ext.hibernate.HibernateTemplateEx;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.BeanLoader;

import java.io.File;
import java.net.URL;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import junit.framework.TestCase;
import junit.textui.TestRunner;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class HibernateUnitTest extends UnitTest {

    protected static Log logger = LogFactory.getLog(HibernateUnitTest.class);

    protected PlatformTransactionManager transactionManager;

    protected TransactionStatus transactionStatus;

    /**
     * Read only after runTest returns normally; set it false to roll back a passing test's
     * changes.
     */
    protected boolean shouldCommit = true;

    /**
     * Default: use the single session.
     */
    protected boolean singleSession = true;

    /**
     * Default: don't use new and commit transaction.
     */
    protected boolean transactional = false;

    public HibernateUnitTest() {
        super();
    }

    /**
     * Runs the test, inside a single Hibernate session if singleSession is
     * set.
     */
    public void runBare() throws Throwable {
        _doInit();

        if (singleSession) {
            final HibernateTemplateEx template = new HibernateTemplateEx(
                    getSessionFactory());
            // Any Throwable from _doRun inside the session callback is rethrown wrapped by
            // Exceptions.source, so a test failure surfaces in that form when singleSession is
            // true.
            template.executeWithSession(new HibernateCallback() {
                public Object doInHibernate(final Session session) {
                    try {
                        _doRun();
                        return null;
                    } catch (Throwable e) {
                        throw Exceptions.source(e);
                    }
                }
            }, true);
        } else {

            _doRun();
        }
    }

    private void _doRun() throws Throwable {
        _beginTransaction();

        // If setUp fails, tearDown is skipped and the transaction is rolled back before the error
        // propagates.
        try {
            setUp();
        } catch (Throwable t) {
            _endTransaction(false);
            throw t;
        }

        // result stays false unless runTest returns normally, so any error or assertion failure
        // leads to rollback; only RuntimeExceptions get their stack trace printed here, and the
        // elapsed time is printed only on success.
        boolean result = false;
        try {
            final long begin = System.currentTimeMillis();
            runTest();
            final long end = System.currentTimeMillis();
            System.out.println(new StringBuffer("==> use time ::").append(
                    end - begin).append(" ms").toString());
            result = shouldCommit;
        } catch (RuntimeException t) {
            t.printStackTrace();
            throw t;
        } finally {
            // The nested finally ends the transaction even when tearDown throws.
            try {
                tearDown();
            } finally {
                _endTransaction(result);
            }
        }
    }

    private void _doInit() {
        try {
            // Errors from activating the mock JNDI context are only printed, so the test still
            // runs.
            new SimpleNamingContextBuilder().activate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected SessionFactory getSessionFactory() {
        return (SessionFactory) BeanLoader.getBean(SessionFactory.class);
    }

    protected Session getSession() {
        // allowCreate is true, so a new session is opened when none is bound; pair it with
        // releaseSession.
        return SessionFactoryUtils.getSession(getSessionFactory(), true);
    }

    protected void releaseSession(Session session) {
        SessionFactoryUtils.releaseSession(session, getSessionFactory());
    }

    protected DataSource getDataSource() {
        return (DataSource) BeanLoader.getBean(DataSource.class);
    }

    private void _beginTransaction() {
        if (!transactional) {
            return;
        }

        logger.info("========= init session");
        // The manager is looked up by the bean name transactionManager, and a transaction with
        // default settings is started on it.
        transactionManager = (PlatformTransactionManager) getBean("transactionManager");

        logger.info("========= get transactionManager");

        transactionStatus = transactionManager.getTransaction(new DefaultTransactionDefinition());

        logger.info("========== getTransaction");
    }

    private void _endTransaction(boolean result) {
        if (!transactional) {
            return;
        }

        if (!result) {
            logger.info("====== rollback");

            transactionManager.rollback(transactionStatus);
        } else {
            logger.info("======== commit");

            transactionManager.commit(transactionStatus);
        }
    }

    protected void commit() {
        if (!transactional) {
            return;
        }

        // Commits the current transaction and starts a new one at once, so the test can keep
        // working and _endTransaction still has a live status to finish; rollback does the same
        // after rolling back.
        transactionManager.commit(transactionStatus);

        transactionStatus = transactionManager.getTransaction(new DefaultTransactionDefinition());
    }

    protected void flushSession() {
        // Passes allowCreate false, so these helpers never open a session of their own.
        Session session = SessionFactoryUtils.getSession(getSessionFactory(), false);
        if (session != null) {
            session.flush();
        }
    }

    protected void clearSession() {
        Session session = SessionFactoryUtils.getSession(getSessionFactory(), false);
        if (session != null) {
            session.clear();
        }
    }

    protected void setRollbackOnly() {
        // transactionStatus is only set when transactional is true, so this is valid only in that
        // mode.
        transactionStatus.setRollbackOnly();
    }

    protected void rollback() {
        if (!transactional) {
            return;
        }

        transactionManager.rollback(transactionStatus);

        transactionStatus = transactionManager.getTransaction(new DefaultTransactionDefinition());
    }

    public static void bindJndi(String name, Object value) {
        try {
            new InitialContext().bind(name, value);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    // ------------ helper ---------------
    public String toString(final Object[] ary) {
        // Each element goes on its own line as \r\nrow[i]=value, with null as empty text and
        // nested arrays handled recursively; {"a", null} gives \r\nrow[0]=a\r\nrow[1]=.
        if (ary == null)
            return "";
        final StringBuffer buf = new StringBuffer();
        for (int i = 0, n = ary.length; i < n; i++) {
            buf.append(new StringBuffer().append("\r\nrow[").append(i).append(
                    "]=").append(toString(ary[i])).toString());
        }
        return buf.toString();
    }

    public String toString(final Object o) {
        if (o == null)
            return "";
        if (o instanceof Object[]) {
            return toString((Object[]) o);
        } else {
            return o.toString();
        }
    }

    public Object getBean(String beanName) {
        return BeanLoader.getBean(beanName);
    }

    public File getPath() {
        // Directory of this class's compiled file. Leading slashes before a drive letter are stripped, so
        // "/C:/app/test/Foo.class" becomes "C:/app/test/Foo.class".
        String className = this.getClass().getName();
        String path = new StringBuffer("/")
                .append(className.replace('.', '/')).append(".class").toString();
        URL url = this.getClass().getResource(path);
        String s = url.getFile();
        while (s.matches("/+[A-Za-z]:.*"))
            s = s.substring(1);
        File file = new File(s);
        file = file.getParentFile();
        return file;
    }

    /**
     * 当前类所在目录的File对象。
     * 
     * @param name
     */
    public File getFile(String name) {
        return new File(getPath(), name);
    }

    public File getWebRoot() {
        File path = getPath();
        String name = path.getAbsolutePath().replace('\\', '/');
        // Backslashes were turned into slashes first, so Windows paths match too; example:
        // C:/app/WEB-INF/classes/test gives C:/app, and a path without /WEB-INF/ throws the
        // test.err_not_in_web_path coded exception.
        int pos = name.indexOf("/WEB-INF/");
        if (pos < 0) {
            throw Exceptions.code("test.err_not_in_web_path");

        }
        name = name.substring(0, pos);
        return new File(name);
    }

    // ------------- 测试用例调用工具 --------------
    /**
     * 执行测试用例。
     * 
     * @param clazz
     *            要测试的类
     */
    public static void exec(Class clazz) {
        TestRunner.run(clazz);
    }

    /**
     * 执行测试方法。
     * 
     * @param caseName
     *            测试方法的名字。
     */
    public static void exec(String caseName) {
        Class clazz = getThisClass();

        try {
            // The class needs a public no-argument constructor; setName selects the single test
            // method that TestRunner runs.
            TestCase test = (TestCase) clazz.newInstance();
            test.setName(caseName);
            TestRunner.run(test);
        } catch (Exception e) {
            throw Exceptions.source(e);
        }
    }

    /**
     * 执行本类中的所有测试用例。
     */
    public static void exec() {
        exec(getThisClass());
    }

    static Class getThisClass() {
        // Takes the class of the outermost frame of the current stack, so when the run started
        // from a main method it is that main method's class.
        Exception e = new Exception();
        StackTraceElement[] trace = e.getStackTrace();
        try {
            return Class.forName(trace[trace.length - 1].getClassName());
        } catch (Exception t) {
            throw Exceptions.source(t);
        }
    }

}
