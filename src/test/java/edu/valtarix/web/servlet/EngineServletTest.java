/*
 * Starts the web application once per class and tests FsWebAction and the engine's error answers
 * through plain HTTP. start creates a temporary folder passed as the system property fs.baseDir,
 * installs a process-wide cookie manager, starts Jetty on a free port with JSP support, and
 * records the base URL. page returns the status and body of any path; get prefixes "/web_engine?".
 * WebAppDbTest reuses start, stop, get, server, baseDir and base, so changes to them affect both
 * classes.
 */
package edu.valtarix.web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.tomcat.util.scan.StandardJarScanner;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the web application (002_edu/src/main/webapp) in Jetty on a free port and sends it the
 * requests a browser would.
 */
public class EngineServletTest {
	static Server server;
	static File baseDir;
	static String base;

	@BeforeClass
	public static void start() throws Exception {
		baseDir = Files.createTempDirectory("fs").toFile();
		// The property is set before the server starts, and the tests look for FsWebAction's files
		// under baseDir.
		System.setProperty("fs.baseDir", baseDir.getPath());
		// Every HttpURLConnection shares this cookie store, so the session cookie is kept from one
		// request to the next.
		CookieHandler.setDefault(new CookieManager());

		// Port 0 lets the system pick a free port, which is read back from the connector once the
		// server has started.
		server = new Server(0);
		WebAppContext app = new WebAppContext("002_edu/src/main/webapp", "/");
		// the application, then the pages only the tests use
		app.setBaseResource(new ResourceCollection(new String[] { "002_edu/src/main/webapp", "src/test/webapp" }));
		// The web application's class loader asks its parent first, so it uses the same classes as
		// the tests.
		app.setParentLoaderPriority(true);
		// The Jasper initializer, the jar scanner and the initializer starter are needed for JSP
		// pages to compile in the embedded server.
		app.setAttribute("org.eclipse.jetty.containerInitializers",
				Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		app.setAttribute("org.apache.tomcat.JarScanner", new StandardJarScanner());
		app.addBean(new ServletContainerInitializersStarter(app), true);
		server.setHandler(app);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	static String[] get(String query) throws Exception {
		return page("/web_engine?" + query);
	}

	/** The status and body of a page of the running application. */
	static String[] page(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		// getInputStream throws on an error status, so error responses are read from the error
		// stream, which can be null; hence the check.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null)
			in.transferTo(out);
		return new String[] { String.valueOf(c.getResponseCode()), out.toString("UTF-8") };
	}

	@Test
	public void fsWebActionMakesFolderAndServesFile() throws Exception {
		assertEquals("200", get("objectName=/@FsWebAction&objectEvent=CreateDir&path=/&dirName=docs")[0]);
		assertTrue(new File(baseDir, "docs").isDirectory());
		assertEquals("200", get("objectName=/@FsWebAction&objectEvent=Exists&path=/docs")[0]);

		assertEquals("200", get("objectName=/@FsWebAction&objectEvent=SaveContent&path=/docs/a.txt&content=hello")[0]);
		String[] download = get("objectName=/@FsWebAction&objectEvent=Download&path=/docs/a.txt");
		assertEquals("200", download[0]);
		assertEquals("hello", download[1]);
	}

	@Test
	public void requestsTheEngineCannotRunGetTheCodesOwnError() throws Exception {
		// Without objectEvent the engine answers 500 with its own error key.
		String[] noEvent = get("objectName=/@FsWebAction");
		assertEquals("500", noEvent[0]);
		assertTrue(noEvent[1].contains("web.CAN_err_null_web_event"));

		String[] notFile = get("objectName=/@FsWebAction&objectEvent=Download&path=/missing.txt");
		assertTrue(notFile[1].contains("vfs.CAN_err_not_file"));

		String[] unknownType = get("objectName=/@NoSuchAction&objectEvent=None");
		// Only the key prefix is checked for an unknown action type.
		assertTrue(unknownType[1].contains("manager.CAN_err_"));
	}
}
