/*
 * Drives the web application that EngineServletTest starts through HTTP requests and checks what
 * each event or page returns. start must run first: it starts the server, sends a first request so
 * registerWebObj.jsp registers the beans, and then registers a SpringBeanLoader whose context
 * reads flow-beans.xml on top of the web application's own Spring context. All tests share that
 * server and its session through EngineServletTest's static members, and stop shuts the server
 * down and releases the MySQL test database. Only the error-page test needs a MySQL server, which
 * it checks for through assumeServer.
 */
package edu.valtarix.web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.ext.spring.SpringBeanLoader;
import edu.valtarix.service.BeanLoader;

/**
 * The pages the code names, the event's result dispatched by EngineServlet, and the tag library,
 * on the web application that EngineServletTest starts.
 */
public class WebPagesTest {

	@BeforeClass
	public static void start() throws Exception {
		EngineServletTest.start();
		// The session's first request runs registerWebObj.jsp, which registers the application's
		// beans; then the same beans, with fsWebAction given a web flow (flow-beans.xml).
		EngineServletTest.get("objectName=/@Login&objectEvent=logout");
		// The handler is cast to WebAppContext so that its servlet context yields the Spring
		// context the web application built; getRequiredWebApplicationContext throws if none was
		// registered.
		WebAppContext app = (WebAppContext) EngineServletTest.server.getHandler();
		// The web context is the parent, so any bean not defined in flow-beans.xml is still found
		// through it.
		BeanLoader.registerInstance(new SpringBeanLoader(new ClassPathXmlApplicationContext(
				new String[] { "edu/valtarix/web/servlet/flow-beans.xml" },
				WebApplicationContextUtils.getRequiredWebApplicationContext(app.getServletContext()))));
	}

	@AfterClass
	public static void stop() throws Exception {
		EngineServletTest.stop();
		MySqlTestDb.release();
	}

	@Test
	public void eventErrorIsRedirectedToTheErrorPage() throws Exception {
		// QueryByKey without keyValue: DsWebAction's error(...) redirects to /error.jsp
		MySqlTestDb.assumeServer();
		// The schema is applied, and the visit log and the vt_page user are recreated, so rows
		// left by earlier runs cannot change the login result.
		MySqlTestDb.applySchema("user_tables.sql");
		MySqlTestDb.exec("delete from user_visit_log", "delete from user_info where userId = 'vt_page'",
				"insert into user_info (userId, userName, userPass, manageGroupId, status) values ('vt_page', 'vt_page', 'pw', 'g1', 1)");
		// The login runs in the same session before the query event.
		EngineServletTest.get("objectName=/@Login&objectEvent=login&userName=vt_page&userPass=pw");
		String[] r = EngineServletTest.get("objectName=/@DsWebAction&objectEvent=QueryByKey");
		// get returns the status in [0] and the body in [1]; after the redirect, the final status
		// is 200 and the body is the error page carrying the message key.
		assertEquals(r[1], "200", r[0]);
		assertTrue(r[1], r[1].contains("<h1>Error</h1>"));
		assertTrue(r[1], r[1].contains("ds.CAN_err_missing_key_value"));
	}

	@Test
	public void eventResultIsForwardedOrRedirectedToItsUrl() throws Exception {
		// The rule for CreateDir forwards to a page that prints actMessage, so the body of the
		// same response holds created.
		String[] forward = EngineServletTest.get("objectName=/@FsWebAction&objectEvent=CreateDir&path=/&dirName=flow");
		assertTrue(forward[1], forward[1].contains("<p id=\"actMessage\">created</p>"));

		HttpURLConnection c = (HttpURLConnection) new URL(EngineServletTest.base
				+ "/web_engine?objectName=/@FsWebAction&objectEvent=Exists&path=/flow").openConnection();
		// Redirects are turned off because the rule for Exists answers with a 302. Following it
		// would hide the redirect, which should point to message.jsp with actMessage=checked.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		assertTrue(c.getHeaderField("Location"), c.getHeaderField("Location").endsWith("/message.jsp?actMessage=checked"));

		// an event without a rule: no URL, nothing dispatched
		assertEquals("", EngineServletTest.get("objectName=/@FsWebAction&objectEvent=GetFs")[1]);
	}

	@Test
	public void messagePagesShowTheirMessage() throws Exception {
		assertTrue(EngineServletTest.page("/message.jsp?actMessage=saved")[1].contains("<p id=\"actMessage\">saved</p>"));
		// The message is HTML-escaped: a%3Cb decodes to a<b and comes back as a&lt;b.
		assertTrue(EngineServletTest.page("/no_auth.jsp?actMessage=a%3Cb")[1].contains("<p id=\"actMessage\">a&lt;b</p>"));
	}

	@Test
	public void tagsRenderTreeAndIncludes() throws Exception {
		String[] r = EngineServletTest.page("/tags.jsp");
		assertEquals(r[1], "200", r[0]);
		// The tree tag renders nested ul and li lists, and the next two checks cover the script
		// and style includes.
		assertTrue(r[1], r[1].contains("<ul class=\"tree\"><li>menu<ul><li>docs</li><li>files</li></ul></li></ul>"));
		assertTrue(r[1], r[1].contains("<script language=\"JavaScript\" src=\"b.js\" ></script>"));
		assertTrue(r[1], r[1].contains("<style type=\"text/css\">"));

		// A blank data argument (%20, one space) makes the tree tag print its no-data error key in
		// place of a tree.
		assertTrue(EngineServletTest.page("/tags.jsp?data=%20")[1].contains("web.CAN_err_web_tree_no_data_arg"));
	}

	@Test
	public void templateTagRendersOnePartWithExpression() throws Exception {
		// Only part a is rendered, and its expression gives A=web; an unknown part name yields the
		// null-action error key.
		String[] r = EngineServletTest.page("/template.jsp?part=a");
		assertEquals(r[1], "200", r[0]);
		assertTrue(r[1], r[1].contains("A=web"));

		assertTrue(EngineServletTest.page("/template.jsp?part=none")[1].contains("tpl.CAN_err_null_action"));
	}

	@Test
	public void fsRemoveAboveTheBaseStaysInTheBase() throws Exception {
		// keep.txt is saved outside x and must survive; x/a.txt is inside x and must be removed.
		EngineServletTest.get("objectName=/@FsWebAction&objectEvent=SaveContent&path=/keep.txt&content=kept");
		EngineServletTest.get("objectName=/@FsWebAction&objectEvent=SaveContent&path=/x/a.txt&content=gone");
		// The path /../x climbs above the base, yet Remove answers 200 and acts on x inside the
		// base, so keep.txt stays and x/a.txt is no longer a file.
		assertEquals("200", EngineServletTest.get("objectName=/@FsWebAction&objectEvent=Remove&path=/../x")[0]);
		assertEquals("kept", EngineServletTest.get("objectName=/@FsWebAction&objectEvent=Download&path=/keep.txt")[1]);
		assertTrue(EngineServletTest.get("objectName=/@FsWebAction&objectEvent=Download&path=/x/a.txt")[1]
				.contains("vfs.CAN_err_not_file"));
	}
}
